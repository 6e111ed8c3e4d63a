/*
 * Shows a player's transfer section: a buy/sell card with price, owner and expiry, a list of
 * offers, and a horizontally scrolling transfer history that loads older pages on scroll.
 * onViewCreated reads player and screen data from the arguments, attaches LiveData observers on
 * two view models, then starts the loads; each result comes back through an observer, which sends
 * successes to a render method and errors to handleError. The transfer response picks the layout:
 * with an own offer pending or the player on the market, the buy/sell card is shown, otherwise an
 * unavailable panel. Bids, cancellations and sales report back to the host activity through
 * setResult with extras such as player_data and offer_id. playerData, playerId, the squad count
 * and the squad's total market value are kept across callbacks and fed into the bid dialog.
 */
package app.playersection.transfers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.sellPlayer.SellPlayerActivity
import app.playerprofile.offers.OfferAdapter
import ui.transferhistory.TransferHistoryAdapter
import app.model.ErrorData
import app.model.LineupPlayer as MyPlayerData
import app.model.PlayerData
import app.model.TransferFeedData
import app.model.TransferOrderStatus
import app.schedule.ExpirationUnit
import app.ui.binding.PlayerTransfersBinding
import app.ui.binding.TransferOfferItemBinding
import app.enums.TrackingScreen
import app.events.trackEvent
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.Success
import app.util.dpToPx
import app.util.formatIsoDateTime
import app.util.formatMarketValue
import app.util.getTimeUnit
import app.util.isMinutesOrSeconds
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.nowZoned
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import api.response.MyPlayersResponse
import api.response.PlayerProfileHistory
import api.response.PlayerResponse
import api.response.PlayerTransfersResponse
import api.response.PlayersOnTransferResponse
import api.response.UserLeagueInfoResponse
import api.response.mapToPlayerData
import playerprofile.PlayerProfileDetailsViewModel
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class PlayerTransfersFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws if it is read outside that
     * window, for example from a callback that arrives after the view is gone.
     */
    private var _binding: PlayerTransfersBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are created lazily through the app-wide factory with this fragment as
     * owner, so each fragment instance gets its own pair.
     */
    private val viewModel: PlayerTransfersViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory).get(PlayerTransfersViewModel::class.java)
    }
    private val sharedViewModel: PlayerProfileDetailsViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory).get(PlayerProfileDetailsViewModel::class.java)
    }

    /**
     * Assigned in registerResultLauncher during onViewCreated; openSellPlayer depends on that
     * having run.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Built on first use in setupTransferHistoryList, so availableWidth is read once at that
     * moment. A tap on a manager stores the id into screenData and opens that manager's profile;
     * when screenData is null the id is not stored.
     */
    private val transferHistoryAdapter: TransferHistoryAdapter by lazy {
        TransferHistoryAdapter(availableWidth) { manageId ->
            viewModel.screenData?.managerId = manageId
            ActivityTransitions.startWithTransition(
                activity,
                ManagerProfileDetailsActivity.createIntent(binding.root.context, viewModel.screenData)
            )
        }
    }

    /**
     * Taken from the arguments, or replaced by the backend result in onPlayerData.
     */
    private var playerData: PlayerData? = null
    private var playerId: String? = null
    /**
     * Makes the history list jump to its end only for the first page received.
     */
    private var isFirstLoad = true
    /**
     * Filled by countMyPlayers and passed, together with totalMarketValue, to the bid dialog.
     */
    private var myPlayerCount: Int = 0
    private var totalMarketValue: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerTransfersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: the result launcher is registered while registration is still allowed,
     * observers are attached and the history list gets its adapter before any load starts, and
     * loadArguments hands screenData to both view models before they fetch. The shared view model
     * is asked for the player only when none came with the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.PLAYER_PROFILE_TRANSFER.eventName)
        registerResultLauncher()
        observeViewModel()
        setupTransferHistoryList()
        loadArguments()
        playerData = readPlayerData()
        playerId = playerData?.id
        if (playerData == null) {
            sharedViewModel.loadDataFromBackend()
        }
        viewModel.loadDataFromBackend(playerId)
        viewModel.loadTransferHistory(playerId, viewModel.pageOffset)
    }

    /**
     * API 33 and later use the typed getter; older versions use the deprecated one with a safe
     * cast, so a value of another type gives null.
     */
    private fun readPlayerData(): PlayerData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getSerializable("player_data", PlayerData::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getSerializable("player_data") as? PlayerData
    }

    /**
     * Only a non-null screenData is copied into the view models, so when the argument is missing
     * they keep whatever they already hold.
     */
    private fun loadArguments() {
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("sd", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ScreenData>("sd")
        }

        screenData?.let { screenData ->
            viewModel.screenData = screenData
            sharedViewModel.screenData = screenData
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so no update reaches the binding after
     * onDestroyView. The stream names do not always match their payloads; the handler each one
     * calls shows what it carries.
     */
    private fun observeViewModel() {
        viewModel.marketValueLiveData.observe(viewLifecycleOwner, { marketValue ->
            updateMarketValue(marketValue)
        })

        viewModel.playersLiveData.observe(viewLifecycleOwner, { myPlayersResult ->
            when (myPlayersResult) {
                is Success -> countMyPlayers(myPlayersResult.data)
                is ErrorResult -> handleError(myPlayersResult.error)
            }
        })

        viewModel.declinedOffersLiveData.observe(viewLifecycleOwner, { declineOfferResult ->
            when (declineOfferResult) {
                is Success -> onSquadRefreshed()
                is ErrorResult -> handleError(declineOfferResult.error)
            }
        })

        viewModel.transferHistoryLiveData.observe(viewLifecycleOwner, { transferResult ->
            when (transferResult) {
                is Success -> onTransfers(transferResult.data)
                is ErrorResult -> handleError(transferResult.error)
            }
        })

        sharedViewModel.leagueLiveData.observe(viewLifecycleOwner, { playerDataResult ->
            when (playerDataResult) {
                is Success -> onPlayerData(playerDataResult.data)
                is ErrorResult -> handleError(playerDataResult.error)
            }
        })

        // Carries transfer history pages. The view model is told a page arrived before its items
        // are added; the next scroll-driven load reads viewModel.pageOffset and
        // viewModel.isLoading.
        viewModel.leagueUsersLiveData.observe(viewLifecycleOwner, { transferHistoryResult ->
            when (transferHistoryResult) {
                is Success -> {
                    viewModel.onPageLoaded()
                    showTransferHistory(transferHistoryResult.data)
                }
                is ErrorResult -> handleError(transferHistoryResult.error)
            }
        })

        viewModel.leagueDataLiveData.observe(viewLifecycleOwner, { leagueResult ->
            when (leagueResult) {
                is Success -> onLeagueInfo(leagueResult.data)
                is ErrorResult -> handleError(leagueResult.error)
            }
        })

        // A successful cancel and a successful confirm both re-render with viewModel.marketValue,
        // which also runs the pending-offer handling in updateMarketValue.
        viewModel.cancelledOffersLiveData.observe(viewLifecycleOwner, { cancelOfferResult ->
            when (cancelOfferResult) {
                is Success -> updateMarketValue(viewModel.marketValue)
                is ErrorResult -> handleError(cancelOfferResult.error)
            }
        })

        viewModel.offerHistoryLiveData.observe(viewLifecycleOwner, { confirmOfferResult ->
            when (confirmOfferResult) {
                is Success -> updateMarketValue(viewModel.marketValue)
                is ErrorResult -> handleError(confirmOfferResult.error)
            }
        })

        viewModel.budgetLiveData.observe(viewLifecycleOwner, { budgetResult ->
            when (budgetResult) {
                is Success -> onPlayersOnTransfer(budgetResult.data)
                is ErrorResult -> handleError(budgetResult.error)
            }
        })
    }

    private fun onSquadRefreshed() {
        // Nothing to update here
    }

    /**
     * When an own offer is pending, every offer with a non-blank offerId is declined on the
     * backend and the list is replaced by one item for the current user. An OfferAdapter must be
     * on offersList at that point, as installed by showOffers, or the cast throws. After that the
     * host result is set in every case, the cancel icon and expiry are hidden, and the new value
     * is shown in the primary colour.
     */
    private fun updateMarketValue(newMarketPrice: Long) {
        if (viewModel.hasOwnOfferPending) {
            val offerAdapter = binding.offersList.adapter as OfferAdapter
            val offers = offerAdapter.getOffers()
            for (playerOfferItem in offers) {
                if (!playerOfferItem.offerId.isNullOrBlank()) {
                    viewModel.declineManagerOffer(playerId, playerOfferItem.offerId)
                }
            }
            offers.clear()
            offers.add(viewModel.createCurrentUserOfferItem())
            offerAdapter.notifyDataSetChanged()
        }
        val data = Intent()
        data.putExtra("should_update_player", viewModel.hasOwnOfferPending)
        data.putExtra("offer_id", viewModel.currentOfferId)
        data.putExtra("player_data", playerData)
        activity?.setResult(Activity.RESULT_OK, data)
        val buySellLayout = binding.buySellLayout
        buySellLayout.cancelOfferImageView.makeGone()
        buySellLayout.expirationTimeValueTextView.makeGone()
        val color = resolveColor(binding.root.context, R.color.kb4_primary)
        buySellLayout.priceTextView.setTextColor(color)
        buySellLayout.priceTextView.text = formatMarketValue(
            resources.getString(R.string.market_value_format),
            newMarketPrice
        )
    }

    /**
     * The view model handles the response first, so the state that showPlayerOffers reads has
     * already taken it in.
     */
    private fun onTransfers(transferResponse: PlayerTransfersResponse) {
        viewModel.handleTransferHistory(transferResponse)
        showPlayerOffers(transferResponse)
    }

    /**
     * Example: with an own offer pending, league data and the offers list load; with the player on
     * the market and no own offer, league data and the user's own players load, which feed the
     * squad count and total value; with neither, the unavailable panel appears, using the
     * scout-list message when the player is on that list.
     */
    private fun showPlayerOffers(transferResponse: PlayerTransfersResponse) {
        when {
            viewModel.hasOwnOfferPending || transferResponse.playerOnTransferMarket -> {
                viewModel.loadLeagueDataFromBackend()
                if (viewModel.hasOwnOfferPending) {
                    showOffers(transferResponse.offers)
                } else {
                    viewModel.loadMyPlayers()
                }
                showBuySellLayout(transferResponse)
            }
            else -> showUnavailable(transferResponse.playerOnScoutList)
        }
    }

    /**
     * With an own offer pending the card gets the sale title and a formation or bench icon,
     * depending on whether the player is lined up; otherwise it gets the buy title and transfers
     * icon. showExpiration runs afterwards in both cases, so the expiry is shown whenever
     * expirationDate is non-null.
     */
    private fun showBuySellLayout(player: PlayerTransfersResponse) {
        val buySellLayout = binding.buySellLayout
        buySellLayout.root.makeVisible()
        if (viewModel.hasOwnOfferPending) {
            buySellLayout.buySellTitleTextView.text = getString(
                if (player.isPlayerLinedUp) {
                    R.string.player_profile_transfers__sale_title
                } else {
                    R.string.player_profile_transfers__sale_title
                }
            )
            buySellLayout.playerOnTransferStatusImageView.setImageResource(
                if (player.isPlayerLinedUp) R.drawable.ic_formation else R.drawable.ic_bench
            )
            buySellLayout.expirationTimeValueTextView.makeGone()
        } else {
            buySellLayout.buySellTitleTextView.text =
                getString(R.string.player_profile_transfers__buy_player__title)
            buySellLayout.playerOnTransferStatusImageView.setImageResource(R.drawable.ic_transfers)
        }
        showExpiration(player.expirationDate)
        // Tapping the card opens the bid dialog, and the cancel icon withdraws the user's offer.
        binding.buySellLayout.root.setOnClickAction { openOfferDialog(activity, player) }
        buySellLayout.ownerAndPriceLayout.makeVisible()
        buySellLayout.priceTextView.makeVisible()
        updateOwnerAndPrice(
            player.ownerId,
            player.marketValue,
            player.price,
            player.userOfferPrice,
            binding.root.context
        )
        binding.buySellLayout.cancelOfferImageView.setOnClickAction { cancelUserOffer(player) }
    }

    private fun onPlayersOnTransfer(playersOnTransferResponse: PlayersOnTransferResponse) {
        viewModel.setPlayersOnTransfer(playersOnTransferResponse.playersOnTransfer)
    }

    private fun onLeagueInfo(leagueInfoResponse: UserLeagueInfoResponse) {
        viewModel.setLeagueData(leagueInfoResponse)
    }

    /**
     * Only a PlayerProfileDetailsActivity host is asked to bind the player; any other host just
     * gets the updated playerData.
     */
    private fun onPlayerData(playerResponse: PlayerResponse) {
        playerData = playerResponse.mapToPlayerData()
        // set player profile values
        val activity = activity
        if (activity != null && activity is PlayerProfileDetailsActivity) {
            activity.bindPlayer(playerResponse)
        }
    }

    /**
     * Only result code 42 is handled. A declined offer that has an id is removed from the offers
     * list. Any other returned item means a sale: the card and offers are hidden behind the
     * unavailable panel, a SALE entry stamped with the current time is appended to the history,
     * and the host is told to refresh both squad and player.
     */
    private fun onSellResult(result: ActivityResult) {
        if (result.resultCode == 42) {
            val intent = result.data
            intent?.let {
                val playerOfferItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("player_offer_item", PlayerProfileOfferItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("player_offer_item") as? PlayerProfileOfferItem
                }
                playerOfferItem?.let { item ->
                    if (item.isDecline == true && !item.offerId.isNullOrBlank()) {
                        val offerAdapter = binding.offersList.adapter as OfferAdapter
                        offerAdapter.removeOffer(playerOfferItem.offerId!!)
                    } else {
                        showUnavailable(false)
                        val issueTime = nowZoned().formatIsoDateTime()
                        // With an offerId the entry names the buyer from the item; without one the
                        // user id and name are null and only the price is recorded.
                        val newTransferFeedItem = if (item.offerId != null) {
                            TransferFeedData(
                                playerOfferItem.userId,
                                playerOfferItem.userName,
                                issueTime,
                                playerOfferItem.offerPrice,
                                TransferOrderStatus.SALE.status,
                                true
                            )
                        } else {
                            TransferFeedData(
                                null,
                                null,
                                issueTime,
                                playerOfferItem.offerPrice,
                                TransferOrderStatus.SALE.status,
                                true
                            )
                        }
                        val data = Intent()
                        data.putExtra("player_data", playerData)
                        data.putExtra("should_update_my_squad", true)
                        data.putExtra("should_update_player", true)
                        activity?.setResult(Activity.RESULT_OK, data)
                        transferHistoryAdapter.addItem(newTransferFeedItem)
                        // New entries sit at the end of the list, so scrolling to the last index
                        // brings the sale into view.
                        binding.transferHistoryList.scrollToPosition(transferHistoryAdapter.itemCount - 1)
                        viewModel.sendPlayersListUpdateEvent()
                    }
                }
            }
        }
    }

    /**
     * The list runs horizontally, and every scroll event calls loadNextHistoryPage, which decides
     * for itself whether to fetch.
     */
    private fun setupTransferHistoryList() {
        val historyList = binding.transferHistoryList
        val layoutManager = LinearLayoutManager(historyList.context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        historyList.layoutManager = layoutManager
        historyList.adapter = transferHistoryAdapter
        historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadNextHistoryPage()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * When the adapter is empty and the page has items, a placeholder from the view model goes in
     * first, so it stays at index 0 ahead of all history. Title and list become visible once any
     * item exists and are never hidden here.
     */
    private fun showTransferHistory(playerProfileHistoryResponse: PlayerProfileHistory?) {
        if (transferHistoryAdapter.itemCount == 0 && playerProfileHistoryResponse?.playerProfileHistoryItems?.isNotEmpty() == true) {
            val currentUserOfferItem = viewModel.createPlaceholderOfferItem()
            transferHistoryAdapter.addItem(currentUserOfferItem)
        }
        playerProfileHistoryResponse?.let {
            transferHistoryAdapter.addItems(playerProfileHistoryResponse.playerProfileHistoryItems)
            if (isFirstLoad) {
                binding.transferHistoryList.scrollToPosition(transferHistoryAdapter.itemCount - 1)
                isFirstLoad = false
            }
        }
        if (transferHistoryAdapter.itemCount != 0) {
            binding.transferHistoryTitleTextView.makeVisible()
            binding.transferHistoryList.makeVisible()
        }
    }

    /**
     * Display width in pixels minus 158 dp. For example, a 1080 px display where 158 dp converts
     * to 474 px leaves 606 px. An attached context is needed: with none, the null from
     * getSystemService fails the non-null cast.
     */
    val availableWidth: Int
        get() {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            val point = Point()
            @Suppress("DEPRECATION")
            display.getSize(point)
            return point.x - (context?.let { dpToPx(it, 158) } ?: 0)
        }

    /**
     * Older entries load when the first fully visible index is below 3, so index 2 loads and index
     * 3 does not. The isLoading check stops the many onScrolled calls from sending the same
     * request again, and NO_POSITION, which occurs for example on an empty list, never loads.
     */
    fun loadNextHistoryPage() {
        val historyList = binding.transferHistoryList
        val visibleItems =
            (historyList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (!viewModel.isLoading && visibleItems != RecyclerView.NO_POSITION) {
            // load older entries once the list is scrolled close to its start
            if (visibleItems < 3) {
                viewModel.loadTransferHistory(playerId, viewModel.pageOffset)
            }
        }
    }

    /**
     * A null item is ignored. The sell screen is started through the registered launcher, so its
     * result comes back in onSellResult.
     */
    private fun openSellPlayer(playerProfileOfferItem: PlayerProfileOfferItem?) {
        if (playerProfileOfferItem == null) {
            return
        }
        val activity = activity
        if (activity != null) {
            val intent = SellPlayerActivity.createIntent(
                activity,
                viewModel.screenData,
                playerData,
                playerProfileOfferItem
            )
            activityResultLauncher.launchWithTransition(activity, intent)
        }
    }

    /**
     * registerForActivityResult has to run before the fragment is started, which is why
     * onViewCreated calls this first.
     */
    private fun registerResultLauncher() {
        activityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSellResult(result)
        }
    }

    /**
     * Shows the panel with the scouted or the general message, hides the buy/sell card and the
     * offers, and loops the hourglass animation without end.
     */
    private fun showUnavailable(onScoutList: Boolean) {
        binding.layoutUnavailableItem.makeVisible()
        binding.unavailableDetailsTextView.text = this.getString(
            if (onScoutList) {
                R.string.player_profile_transfers__unavailable_scouted_player__message
            } else {
                R.string.player_profile_transfers__unavailable_player__message
            }
        )
        binding.buySellLayout.root.makeGone()
        binding.offersList.makeGone()
        binding.hourglassAnimationView.setAnimation(R.raw.hourglass)
        binding.hourglassAnimationView.repeatCount = LottieDrawable.INFINITE
        binding.hourglassAnimationView.playAnimation()
    }

    /**
     * Reloads the player's transfer data and hands the offer id and amount to the host.
     */
    private fun setOfferResult(amount: Long?, offerId: String?) {
        viewModel.loadDataFromBackend(playerId)
        val data = Intent()
        data.putExtra("offer_id", offerId)
        data.putExtra("offer_amount", amount)
        data.putExtra("player_data", playerData)
        activity?.setResult(Activity.RESULT_OK, data)
    }

    /**
     * Works only when the host is a PlayerProfileDetailsActivity, which is given the squad limit,
     * the current squad count and total value, and the players on transfer. The callback does
     * nothing once the fragment is no longer added. A bid of 1234.5 is passed on as 1235, and a
     * null bid stays null.
     */
    private fun openOfferDialog(activity: FragmentActivity?, playerData: PlayerTransfersResponse) {
        val maxNumberOfPlayers = viewModel.maxNumberOfPlayers
        if (activity != null && activity is PlayerProfileDetailsActivity) {
            activity.showPlaceBid(playerData, maxNumberOfPlayers, myPlayerCount, totalMarketValue, viewModel.playersOnTransfer) { offer, offerId ->
                if (isAdded && !isDetached) {
                    setOfferResult(offer?.roundToLong(), offerId)
                    binding.buySellLayout.priceTextView.setTextColor(
                        resolveColor(
                            activity,
                            R.color.kb4_positive
                        )
                    )
                    activity.hidePlaceBid()
                }
            }
        }
    }

    /**
     * Each call installs a fresh adapter, whose item taps open the sell screen. The view model
     * builds the list, passing it a name string from resources.
     */
    private fun showOffers(offers: List<PlayerProfileOfferItem>?) {
        val adapter = OfferAdapter { offerItem -> openSellPlayer(offerItem) }
        val userOffers: List<PlayerProfileOfferItem> =
            viewModel.buildOfferList(offers, getString(R.string.kickbase_name))
        val offerList = binding.offersList
        offerList.layoutManager = LinearLayoutManager(offerList.context)
        offerList.makeVisible()
        offerList.adapter = adapter
        adapter.addSortedOffers(userOffers)
    }

    /**
     * Missing ids are sent as "0" instead of skipping the request.
     */
    private fun cancelUserOffer(offersResponse: PlayerTransfersResponse) {
        val playerId = this.playerId ?: "0"
        val offerId = offersResponse.userOfferId ?: "0"
        viewModel.cancelOffer(playerId, offerId)
    }

    /**
     * The raw value is divided by the chosen unit's period and rounded. For example, 5400 with a
     * period of 3600 gives 1.5, which is shown as 2. Without a context the format string is empty.
     */
    private fun showExpiration(expirationTime: Long?) {
        if (expirationTime == null) {
            return
        }
        val expirationTimeLong = expirationTime
        val expirationUnit: ExpirationUnit = expirationTimeLong.getTimeUnit()
        val expirationUnitFormat = context?.resources?.getString(expirationUnit.format) ?: ""
        val expiration = (expirationTimeLong / expirationUnit.period).roundToInt()
        binding.buySellLayout.expirationTimeValueTextView.text =
            String.format(Locale.getDefault(), expirationUnitFormat, expiration)
        updateExpirationColor(expirationUnit)
        binding.buySellLayout.expirationTimeValueTextView.makeVisible()
    }

    /**
     * Units of minutes or seconds switch the text to the alert colour; all other units use the
     * secondary colour.
     */
    private fun updateExpirationColor(expirationUnit: ExpirationUnit) {
        var colorResource = R.color.kb4_secondary
        if (expirationUnit.isMinutesOrSeconds()) {
            colorResource = R.color.kb4_alert
        }
        binding.buySellLayout.expirationTimeValueTextView.setTextColor(
            resolveColor(
                binding.buySellLayout.expirationTimeValueTextView.context,
                colorResource
            )
        )
    }

    /**
     * Three cases. With no owner, the logo is shown and the price is the user's offer, or the
     * target price when there is none. With an owner and no own offer pending, the owner's photo
     * is loaded and the price is chosen the same way. With an own offer pending, the league icon
     * is shown and the price is targetPrice, or marketValue when that is missing or zero.
     */
    private fun updateOwnerAndPrice(
        ownerId: String?,
        marketValue: Long,
        targetPrice: Long?,
        usersOfferPrice: Long?,
        viewContext: Context
    ) {
        val buySellLayout: TransferOfferItemBinding = binding.buySellLayout
        val updatedMarketValue: Long
        if (ownerId == null) {
            buySellLayout.priceTextView.makeVisible()
            buySellLayout.playerOwnerImageView.makeGone()
            buySellLayout.logoImageView.makeVisible()
            updatedMarketValue = updateOfferPrice(usersOfferPrice, targetPrice)
        } else {
            if (!viewModel.hasOwnOfferPending) {
                buySellLayout.priceTextView.makeVisible()
                buySellLayout.playerOwnerImageView.makeVisible()
                buySellLayout.logoImageView.makeGone()
                updatedMarketValue = updateOfferPrice(usersOfferPrice, targetPrice)
                ImageLoader.loadManagerPhoto(
                    viewContext,
                    ownerId,
                    R.drawable.ic_player_profile_base,
                    buySellLayout.playerOwnerImageView
                )
            } else {
                // update leagueId logo
                val leagueId = viewModel.screenData?.leagueId
                val leagueImage = ImageUrlUtils.getLeagueUrl(leagueId)
                buySellLayout.playerOwnerImageView.makeVisible()
                buySellLayout.logoImageView.makeGone()
                ImageLoader.loadLeagueIcon(buySellLayout.playerOwnerImageView, leagueImage)
                updatedMarketValue = updateOfferPrice(targetPrice, marketValue)
            }
        }
        val format = buySellLayout.priceTextView.resources.getString(R.string.market_value_format)
        buySellLayout.priceTextView.text = formatMarketValue(format, updatedMarketValue)
    }

    /**
     * The first argument wins when it is non-null and non-zero, and then shows in the positive
     * colour with the cancel icon. Otherwise the second argument, or 0 if it is null, shows in the
     * primary colour without the icon. For example, (0, 5000000) displays 5000000.
     */
    private fun updateOfferPrice(usersOfferPrice: Long?, targetPrice: Long?): Long {
        val app = binding.buySellLayout.root.context
        return if (usersOfferPrice != null && usersOfferPrice != 0L) {
            binding.buySellLayout.priceTextView.setTextColor(resolveColor(app, R.color.kb4_positive))
            binding.buySellLayout.cancelOfferImageView.makeVisible()
            usersOfferPrice
        } else {
            binding.buySellLayout.priceTextView.setTextColor(resolveColor(app, R.color.kb4_primary))
            binding.buySellLayout.cancelOfferImageView.makeGone()
            targetPrice ?: 0L
        }
    }

    /**
     * The total is reset before summing, and players with a null market value count as 0.
     */
    private fun countMyPlayers(myPlayersResponse: MyPlayersResponse) {
        myPlayerCount = myPlayersResponse.myPlayers.size
        totalMarketValue = 0
        if (myPlayerCount > 0) {
            val leaguePlayers: List<MyPlayerData> = myPlayersResponse.myPlayers
            for (player in leaguePlayers) {
                totalMarketValue += player.marketValue ?: 0L
            }
        }
    }

    /**
     * A null throwable is ignored. Otherwise it is reported, and a toast is shown only while an
     * activity is attached.
     */
    private fun handleError(throwable: Throwable?) {
        if (throwable != null) {
            CrashReporter.e(throwable)
            showError(ErrorMapper.toErrorData(throwable))
        }
    }

    private fun showError(errorData: ErrorData) {
        val activity = activity
        if (activity != null) {
            showToast(ErrorMapper.toMessage(activity, errorData))
        }
    }

    companion object {

        /**
         * The keys "player_data" and "sd" must match the ones readPlayerData and loadArguments
         * read.
         */
        fun newInstance(playerData: PlayerData?, screenData: ScreenData?): PlayerTransfersFragment {
            val fragment = PlayerTransfersFragment()
            val args = Bundle()
            args.putSerializable("player_data", playerData)
            args.putParcelable("sd", screenData)
            fragment.arguments = args
            return fragment
        }
    }
}
