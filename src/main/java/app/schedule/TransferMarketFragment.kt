/*
 * Shows a league's transfer market as one filtered, sorted list with sell, buy and bids tabs, and
 * links it to the bid, sell, profile and place-players screens. The view model holds the league,
 * the raw player list, the chosen tab and sort option, and budget figures. LiveData observers push
 * each change into the adapter, the parent IxteLorFragment's icon and budget, and the empty
 * message. Screens opened from here report back through fragment results or an activity-result
 * launcher; those handlers patch the adapter and view model, then rebuild the list. The league
 * must be passed through create, because onViewCreated reads it once and then clears the
 * arguments.
 */
package app.schedule

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.BidData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.data.response.BudgetResponse
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.sellPlayer.SellPlayerActivity
import adunits.BannerUnit
import api.response.PlaceBidResponse
import api.response.PlayersOnTransferResponse
import api.response.UserV4
import app.model.ErrorData
import app.model.PlayerData
import app.ui.binding.BudgetBottomSheetBinding
import app.ui.binding.BottomSheetSortTransfersBinding
import app.ui.binding.NotificationBannerBinding
import app.ui.binding.PlayersOnTransferBinding
import app.league.IxteLorFragment
import app.placebid.PlaceBidFragment
import renveZo.PlacePlayersOnTransferFragment
import app.transfers.PlayerTransferAdapter
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.util.createAdView
import app.util.BudgetFormatter
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.hasPermission
import app.util.Success
import app.util.filterPlayersWithExistingBids
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.parseUtcMillis
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.setTranslateAnimations
import app.util.showErrorToast
import app.util.showToast
import app.events.setUserProperty
import app.events.trackEvent
import app.events.AppEvent
import app.events.PlayerStatusEvent
import kotlin.math.roundToLong

/**
 * Every call to the parent uses a safe cast to IxteLorFragment, so under any other parent the
 * sorting icon, budget, toolbar and back-press hooks do nothing.
 */
class TransferMarketFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; any use of bindingNonNull outside that
     * window throws a NullPointerException.
     */
    private var binding: PlayersOnTransferBinding? = null
    /**
     * Set when the push banner stub inflates; until then updatePushOptInText skips its work.
     */
    private var pushOptInBinding: NotificationBannerBinding? = null

    private val bindingNonNull get() = binding!!

    /**
     * Shared by the profile and sell screens; its single callback in registerSellActivityResult
     * tells results apart by result code and extras.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered only on Android 13 and later, and only when notification permission is still
     * missing; a click on the banner launches it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Built through the app-wide factory and scoped to this fragment, so the league, players and
     * options survive a recreated view.
     */
    private val viewModel: PlayersOnTransferViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(PlayersOnTransferViewModel::class.java)
    }

    /**
     * One dialog serves both the budget sheet and the sorting sheet, and each show swaps its
     * content view first. Its context comes from the binding, so the first access must happen
     * while the view exists.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(bindingNonNull.root.context, R.style.RoundedTopBottomSheetDialog)
    }

    /**
     * Inflated once and reused, so every showing of the budget sheet overwrites the same views.
     */
    private val budgetBinding: BudgetBottomSheetBinding by lazy {
        BudgetBottomSheetBinding.inflate(layoutInflater)
    }

    private val sortingBinding: BottomSheetSortTransfersBinding by lazy {
        BottomSheetSortTransfersBinding.inflate(layoutInflater)
    }

    /**
     * True by default, so each resume reloads from the backend. skipNextResumeRefresh clears it to
     * skip exactly one reload, and onResume sets it back.
     */
    private var skipNextResume: Boolean = true

    /**
     * Created once per fragment and kept when the view is recreated; setupRecyclerView attaches it
     * to each new RecyclerView.
     */
    private val adapter: PlayerTransferAdapter by lazy {
        // Each callback turns a row action into a view model call or a screen. The input field
        // opens the bid sheet with the row's third flag as isMyPlayer. A player tap goes through
        // navigateToPlayerTransfers and comes back via the navigateToPlayer observer. An offer tap
        // opens SellPlayerActivity through the shared launcher.
        PlayerTransferAdapter(
            onClickWithdrawIcon = { selectedPlayerId, offerId, position, shouldUpdateOfferItem ->
                if (shouldUpdateOfferItem) {
                    onPlayerRemoved(selectedPlayerId)
                } else {
                    viewModel.onWithdrawIconClicked(
                        selectedPlayerId, offerId, position
                    )
                }
            },
            onClickInputField = { selectedPlayer, shouldPlaceBid, shouldShowStatus ->
                openPlaceBidSheet(selectedPlayer, shouldShowStatus)
            },
            onClickPlayer = { selectedPlayerId, selectedOwnerId, shouldShowStatus ->
                viewModel.navigateToPlayerTransfers(
                    selectedPlayerId, selectedOwnerId, shouldShowStatus
                )
            },
            onOfferClicked = { clickedPlayer, usersOffer ->
                activity?.let {
                    // The sell screen gets the league ids and the manager section; its result
                    // arrives in registerSellActivityResult.
                    activityResultLauncher.launchWithTransition(
                        activity,
                        SellPlayerActivity.newIntent(
                            it,
                            ScreenData(
                                competitionId = viewModel.league.competitionId,
                                leagueId = viewModel.league.leagueId,
                                section = NavigationSection.MANAGER.section
                            ),
                            clickedPlayer,
                            usersOffer
                        )
                    )
                }
            },
        )
    }

    companion object {
        /**
         * Used both to store the league and to read it; onViewCreated removes the entry after
         * reading.
         */
        private const val LEAGUE_DATA_KEY = "ld"
        /**
         * The only way a league is handed in here; without this argument onViewCreated leaves
         * viewModel.league as it is.
         */
        fun create(leagueData: LeagueData): TransferMarketFragment {
            return TransferMarketFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(LEAGUE_DATA_KEY, leagueData)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PlayersOnTransferBinding.inflate(inflater, container, false)
        return bindingNonNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected, while the adapter, the dialog
        // and the lazy sheet bindings live on with the fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (isResumed) {
            // Picks the screen name from the current tab; a null option and BUY both count as the
            // buy list.
            val eventName = when (viewModel.transferFilterOption.value) {
                OfferType.SELL -> TrackingScreen.SELL_LIST.eventName
                OfferType.BIDS -> TrackingScreen.MY_BIDS_LIST.eventName
                else -> TrackingScreen.BUY_LIST.eventName
            }

            trackEvent(eventName)
        }
        // Reloads unless skipNextResumeRefresh was called since the last resume, and the flag is
        // reset right after. Example: the parent calls skipNextResumeRefresh, the next onResume
        // skips the fetch, and the one after fetches again.
        if (skipNextResume)
            viewModel.fetchDataFromBackend()
        skipNextResume = true

        // A back press while this lifecycle is active goes to the parent's onResumeHook.
        onFragmentBackPressed(
            lifecycleOwner = this
        ) { (parentFragment as? IxteLorFragment)?.onResumeHook() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launchers must be registered before the fragment is started, which still holds this
        // early in onViewCreated.
        registerSellActivityResult()
        setupListeners()
        setupRecyclerView()

        // The typed getParcelable exists from Android 13; older versions use the deprecated
        // untyped call.
        val league = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(LEAGUE_DATA_KEY, LeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<LeagueData>(LEAGUE_DATA_KEY)
        }
        // A null league, as on a later view after the arguments were cleared, keeps the view
        // model's current league.
        league?.let {
            viewModel.league = it
        }

        // The league is therefore read once per fragment instance, and a recreated view keeps
        // whatever the view model holds.
        arguments?.clear()

        // Observers are attached before the filter option loads, so the first tab value reaches
        // updatePlayersList through its observer.
        observeViewModel()
        viewModel.loadCurrentFilterOption()

        setupScrollListener()

        // On Android 13 and later, notifications need a runtime permission; the launcher is
        // created only when it has not been granted yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let {
                if (!it.hasPermission(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    requestPermissionLauncher = registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) { isPermissionGranted ->
                        onPushPermissionResult(isPermissionGranted)
                    }
                }
            }
        }
    }

    /**
     * Records the answer as a user property and as an event. In both cases it hides the banner and
     * tells the view model the banner was dismissed.
     */
    private fun onPushPermissionResult(isPermissionGranted: Boolean) {
        setUserProperty(
            "MSG-push", isPermissionGranted
        )
        if (isPermissionGranted) {
            trackEvent("Push Notifications Enabled")
            showPushOptIn()
        } else {
            trackEvent("Push Notifications Disabled")
            showPushOptIn()
        }
    }

    /**
     * Patches one row's offer count from a filterChangeEvent without rebuilding the list.
     */
    private fun onOffersCountChanged(event: AppEvent) {
        adapter.setOffersCount2(event.playerId, event.offersCount)
    }

    /**
     * Patches one row's status from a sortChangeEvent without rebuilding the list.
     */
    private fun onPlayerStatusChanged(event: PlayerStatusEvent) {
        adapter.setPlayerStatus(
            event.playerId,
            event.playerStatus
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added afresh on
     * each onViewCreated without piling up.
     */
    private fun observeViewModel() {
        viewModel.currentUser.observe(
            viewLifecycleOwner
        ) {
            // The same user object decides the ad row and is handed to the adapter.
            showPremiumBanner(it)
            adapter.setUser(it)
        }

        // A sort change re-sorts the adapter and updates the parent's sorting icon.
        viewModel.transferMarketSortingOption.observe(
            viewLifecycleOwner
        ) {
            applySortingOption(it)
        }

        // Each new position opens the sorting sheet with that option highlighted; onTabReselected
        // is what triggers it.
        viewModel.sortingOptionPosition.observe(
            viewLifecycleOwner
        ) { sortingOptionPosition ->
            showSortingSheet(sortingOptionPosition)
        }


        // A fresh backend result rebuilds the whole list; an error is reported and shown as a
        // toast.
        viewModel.transferPlayers.observe(viewLifecycleOwner) {
            when (it) {
                is Success -> showMarketData(it.data)

                is ErrorResult -> handleError(it.error)
            }
        }

        // Carries the position of the withdrawn row; null is ignored.
        viewModel.withdrawnOffer.observe(viewLifecycleOwner) {
            updateSelectedPlayer(it)
        }

        viewModel.navigateToPlayer.observe(viewLifecycleOwner) { selectedPlayer ->
            openPlayerProfile(selectedPlayer)
        }

        viewModel.filterChangeEvent.observe(
            viewLifecycleOwner
        ) { offersCountEvent ->
            onOffersCountChanged(offersCountEvent)
        }

        viewModel.sortChangeEvent.observe(
            viewLifecycleOwner
        ) { playerStatusEvent ->
            onPlayerStatusChanged(playerStatusEvent)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorData ->
            showErrorDialog(errorData)
        }

        // A tab change refilters the view model's full list, not the adapter's filtered one, so
        // switching back restores rows hidden by the previous tab.
        viewModel.transferFilterOption.observe(viewLifecycleOwner) { sectionOption ->
            updatePlayersList(sectionOption, viewModel.players)
        }

        // budgetResult follows fetchBudget and opens the budget sheet. initialBudget follows
        // loadInitialBudget and only updates the parent's budget pair and the balance.
        viewModel.budgetResult.observe(viewLifecycleOwner) {
            handleBudgetLoad(it)
        }

        viewModel.initialBudget.observe(viewLifecycleOwner) {
            handleBudgetResult(it)
        }

        // A successful cancel drops the selected player from the view model; a failure shows a
        // toast.
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            handleMyBudgetState(it)
        }

        // Inflating a ViewStub removes it from its parent, so the listener is set just before
        // inflate and runs once per stub.
        viewModel.shouldShowPushBanner.observe(viewLifecycleOwner) { isPreviewVisible ->
            if (isPreviewVisible) {
                bindingNonNull.setPushNotificationsContainer.setOnInflateListener { _, inflated ->
                    pushOptInBinding = NotificationBannerBinding.bind(inflated)
                    pushOptInBinding?.apply {
                        // The text follows the tab shown when the banner inflates;
                        // updatePlayersList refreshes it on later tab changes.
                        updatePushOptInText(viewModel.transferFilterOption.value)
                        closeImageView.setOnClickAction {
                            showPushOptIn()
                        }
                        root.setOnClickAction {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The launcher exists only if onViewCreated registered it, and
                                // that also required Android 13 or later.
                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    }
                }
                bindingNonNull.setPushNotificationsContainer.inflate()
            }
        }
    }

    /**
     * Hides the banner and records the dismissal; it is used both for the close icon and after any
     * answer to the permission request.
     */
    private fun showPushOptIn() {
        bindingNonNull.setPushNotificationsContainer.makeGone()
        viewModel.dismissPushPopUp()
    }

    private fun handleMyBudgetState(result: LoadResult<PlaceBidResponse>) {
        when (result) {
            is Success -> {
                viewModel.removeSelectedPlayer()
            }

            is ErrorResult -> {
                context.showErrorToast(result.error)
            }
        }
    }

    private fun handleBudgetLoad(result: LoadResult<BudgetResponse>) {
        when (result) {
            is Success -> applyBudgetResponse(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    /**
     * Shows the sheet first, then stores the balance in the view model.
     */
    private fun applyBudgetResponse(response: BudgetResponse) {
        showBudgetSheet(response)
        viewModel.setBalance(response)
    }

    /**
     * Errors are ignored here. The parent gets the budget rounded to a whole number, with 0 for
     * missing values: currentBudget 2499999.6 and budgetStatus null give Pair(2500000, 0).
     */
    private fun handleBudgetResult(balance: LoadResult<BudgetResponse>) {
        if (balance is Success) {
            val response = balance.data
            val ixteLorFragment = parentFragment as? IxteLorFragment
            ixteLorFragment?.setBudget(
                Pair(response.currentBudget?.roundToLong() ?: 0L, response.budgetStatus ?: 0)
            )
            viewModel.setBalance(response)
        }
    }

    /**
     * Null means no option has been chosen yet and changes nothing. Positions that match none of
     * the listed options, recently added among them, get the recently-added icon.
     */
    private fun applySortingOption(transferMarketSortingOption: Int?) {
        transferMarketSortingOption?.let {
            adapter.sortBy(it)
            //Update the filter icon
            val filterIcon = when (it) {
                SortOption.AVERAGE_POINTS.position -> R.drawable.ic_average_large
                SortOption.SEASON_POINTS.position -> R.drawable.ic_points_large
                SortOption.TARGET_PRICE.position -> R.drawable.ic_player_market_value_large
                SortOption.POSITION.position -> R.drawable.ic_position_large
                SortOption.EXPIRATION_TIME.position -> R.drawable.ic_expiration
                else -> R.drawable.ic_recently_added
            }
            val ixteLorFragment = parentFragment as? IxteLorFragment
            ixteLorFragment?.setSortingIcon(filterIcon)
        }
    }

    /**
     * first is the row position sent by the view model.
     */
    private fun updateSelectedPlayer(player: Pair<Int, PlayerOnTransfer>?) {
        player?.let {
            adapter.withdrawOffer(it.first)
        }
    }

    /**
     * The Boolean becomes player status 3 when true and 0 otherwise; the ids may be null and are
     * passed on as they are.
     */
    private fun openPlayerProfile(selectedPlayer: Pair<Pair<String?, String?>, Boolean>) {
        activity?.let {
            val selectedPlayerId = selectedPlayer.first.first
            val ownerId = selectedPlayer.first.second
            val status = if (selectedPlayer.second) 3 else 0
            val intent = PlayerProfileDetailsActivity.createIntent(
                it, ScreenData(
                    competitionId = viewModel.league.competitionId,
                    leagueId = viewModel.league.leagueId,
                    playerId = selectedPlayerId,
                    playerOwnerId = ownerId,
                    playerStatus = status,
                    section = NavigationSection.MANAGER.section
                )
            )
            // Launched through the shared launcher, so a RESULT_OK or a result code 42 from the
            // profile is handled in registerSellActivityResult.
            activityResultLauncher.launchWithTransition(activity, intent)
        }
    }

    /**
     * Adds PlaceBidFragment on top in the activity's results holder and listens for its result
     * under the same key it uses for the back stack. Registering again with this key replaces the
     * earlier listener, and viewLifecycleOwner removes it when this view is destroyed.
     */
    private fun openPlaceBidSheet(
        playerOnTransfer: PlayerOnTransfer,
        isOwnPlayer: Boolean
    ) {
        activity?.let {
            (activity as? HomeActivity)?.hideBottomNavigation()
            it.supportFragmentManager.setFragmentResultListener(
                "PlaceBidForPlayerFragment",
                viewLifecycleOwner
            ) { _, bundle ->
                val fetchedBid: BidData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("bidData", BidData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("bidData") as? BidData
                }
                // When a bid comes back, the price is stored, the budget is reloaded so the
                // parent's pair stays current, the row is updated and navigation is shown again.
                // Without bidData the bottom navigation is not restored here.
                fetchedBid?.let { bidResult ->
                    viewModel.updateOfferPrice(bidResult.playerId, bidResult.price)

                    viewModel.loadInitialBudget()
                    adapter.applyBid(bidResult)
                    (activity as? HomeActivity)?.showBottomNavigation()
                }
                // Runs whether or not a bid came back.
                requestNotificationPermissionIfNeeded()
            }

            val ixteLorFragment = parentFragment as? IxteLorFragment
            // Null when the parent is not a IxteLorFragment. budgetNumber and budgetStatus are
            // then passed as null.
            val budget = ixteLorFragment?.getBudget()

            // Team figures come from showMarketData (myPlayersCount, myTeamValue) and from
            // onMaxPlayersChanged, so the sheet sees values from the latest load. With
            // commitAllowingStateLoss, an add made after state is saved goes through but is not
            // kept on restore.
            val transaction = it.supportFragmentManager.beginTransaction()
            transaction.setTranslateAnimations()
                .add(
                    R.id.fragment_holder_layout_for_results, PlaceBidFragment.newInstance(
                        leagueData = viewModel.league,
                        playerOnTransfer = playerOnTransfer,
                        balance = viewModel.budget,
                        maxNumberOfPlayers = viewModel.lastPosition,
                        numberOfMyPlayers = viewModel.selectedIndex,
                        teamValue = viewModel.lastUpdateTime,
                        isMyPlayer = isOwnPlayer,
                        playersWithExistingBids = filterPlayersWithExistingBids(viewModel.players),
                        maxPlayersFromSameTeam = budget?.first,
                        teamPlayerCounts = budget?.second,
                    )
                )
                .addToBackStack("PlaceBidForPlayerFragment")
                .commitAllowingStateLoss()

        }
    }

    /**
     * Asks about the banner only on Android 13 or later, with an activity present and the
     * permission still missing.
     */
    private fun requestNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let {
                if (!it.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                    // A stub that still has a parent has never been inflated, so the view model is
                    // asked about the banner at most once per view.
                    if (bindingNonNull.setPushNotificationsContainer.parent != null) {
                        viewModel.fetchShouldShowPushBanner()
                    }
                }
            }
        }
    }

    /**
     * Maps the tapped tab id to a filter and a screen name; any id other than sell or bids means
     * buy. The filter change reaches updatePlayersList through the transferFilterOption observer.
     */
    private fun onSectionSelected(clickedId: Int) {
        val (league, event) = when (clickedId) {
            R.id.sell_players -> OfferType.SELL to TrackingScreen.SELL_LIST.eventName
            R.id.player_bids -> OfferType.BIDS to TrackingScreen.MY_BIDS_LIST.eventName
            else -> OfferType.BUY to TrackingScreen.BUY_LIST.eventName
        }
        viewModel.setFilterOption(league)

        // Tracks only while resumed, so tab changes before resume send no screen event.
        if (isResumed)
            trackEvent(event)
    }

    /**
     * Works only once the banner has inflated and the flag is true. Any option other than SELL,
     * null included, gets the buy texts.
     */
    private fun updatePushOptInText(transferMarketFilterOption: OfferType?) {
        if (viewModel.shouldShowPushBanner.value == true && pushOptInBinding != null) {
            pushOptInBinding?.apply {
                if (transferMarketFilterOption == OfferType.SELL) {
                    headlineTextView.text = getString(R.string.transfers_sell_list_push_optin_title)
                    descriptionTextView.text =
                        getString(R.string.transfers_sell_list_push_optin_description)
                    actionButtonTextView.text =
                        getString(R.string.transfers_sell_list_push_optin_CTA)
                } else {
                    headlineTextView.text = getString(R.string.transfers_buy_list_push_optin_title)
                    descriptionTextView.text =
                        getString(R.string.transfers_buy_list_push_optin_description)
                    actionButtonTextView.text =
                        getString(R.string.transfers_buy_list_push_optin_CTA)
                }
            }
        }
    }

    /**
     * Adds each scroll delta to a signed total that is never reset, and moves the motion layout
     * between its states at plus and minus 100 pixels. Example: scrolling down 40 and then 70
     * gives 110, which sets isCollapsed and transitions to expanded. From there the total must
     * fall to -100, a scroll up of 210 pixels, to transition back.
     */
    private fun setupScrollListener() {
        var totalScrollY = 0
        var isCollapsed = false

        bindingNonNull.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                totalScrollY += (scrollY - oldScrollY)

                if (totalScrollY >= 100 && !isCollapsed) {
                    isCollapsed = true
                    bindingNonNull.motionLayout.transitionToState(R.id.expanded)
                } else if (totalScrollY <= -100 && isCollapsed) {
                    isCollapsed = false
                    bindingNonNull.motionLayout.transitionToState(R.id.collapsed)
                } else if (totalScrollY > 0 && isCollapsed) {
                    // Past a threshold, progress stays pinned to the end state on that side until
                    // the opposite threshold is crossed.
                    bindingNonNull.motionLayout.progress = 1f
                } else if (totalScrollY < 0 && !isCollapsed) {
                    bindingNonNull.motionLayout.progress = 0f
                } else {
                    // Before the first threshold, progress follows the total: a total of 50 gives
                    // 0.5.
                    bindingNonNull.motionLayout.progress = totalScrollY / 100f
                }
            }
        )
    }

    /**
     * The tab group and the add button are the only controls wired here; the list rows get their
     * callbacks from the adapter.
     */
    private fun setupListeners() {
        bindingNonNull.transferSortingTypes.setOnCheckedChangeCallback { clickedId ->
            onSectionSelected(clickedId)
        }
        bindingNonNull.addPlayersImageView.setOnClickAction {
            openPlacePlayersSheet()
        }
    }

    /**
     * Follows the same pattern as the bid sheet. A true hppotm flag in the result triggers a full
     * backend reload, and the banner check runs either way.
     */
    private fun openPlacePlayersSheet() {
        activity?.let {
            (activity as? HomeActivity)?.hideBottomNavigation()

            it.supportFragmentManager.setFragmentResultListener(
                "PlacePlayersOnTransferFragment",
                viewLifecycleOwner
            ) { _, bundle ->
                val shouldRefresh = bundle.getBoolean("hppotm", false)
                // A missing flag reads as false, so the list is not reloaded.
                if (shouldRefresh) {
                    viewModel.fetchDataFromBackend()
                }
                requestNotificationPermissionIfNeeded()
            }

            val transaction = it.supportFragmentManager.beginTransaction()
            transaction.setTranslateAnimations()
                .add(
                    R.id.fragment_holder_layout_for_results, PlacePlayersOnTransferFragment.newInstance(
                        leagueData = viewModel.league
                    )
                )
                .addToBackStack("PlacePlayersOnTransferFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * The layout manager needs the activity; without one, the list stays unconfigured.
     */
    private fun setupRecyclerView() {
        activity?.let {
            val linearLayout = LinearLayoutManager(it)

            with(bindingNonNull.rvTransferPlayers) {
                layoutManager = linearLayout
                setAdapter(this@TransferMarketFragment.adapter)
                // The list sits inside nestedScrollView, whose scroll listener drives the header,
                // so the outer view does the scrolling.
                isNestedScrollingEnabled = false

                // Disable item change animations.
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
    }

    /**
     * Only a loaded user who is not a member gets the ad; a null user or a null ad view leaves the
     * adapter unchanged.
     */
    private fun showPremiumBanner(user: UserV4?) {
        if (user?.isMember() == false && activity != null) {
            activity.createAdView(
                BannerUnit.PremiumBannerTransfers
            )?.let {
                adapter.setAdView(it)
            }
        }
    }

    /**
     * Stores the team figures that are later handed to the bid sheet and sets the adapter's dates.
     * It then stores the players and rebuilds the list for the current tab.
     */
    private fun showMarketData(playersOnTransferResponse: PlayersOnTransferResponse) {
        viewModel.selectedIndex = playersOnTransferResponse.myPlayersCount
        viewModel.lastUpdateTime = playersOnTransferResponse.myTeamValue

        // Initiate adapter data
        adapter.apply {
            setSortFilter(playersOnTransferResponse.matchDayNumber)

            // Null or blank dates become 0, and other strings go through parseUtcMillis; the
            // market value date below follows the same rule.
            setMatchdayStartDate(
                playersOnTransferResponse.matchDayStartDate?.let { matchDayStartDate ->
                    if (matchDayStartDate.isNotBlank()) {
                        matchDayStartDate.parseUtcMillis()
                    } else {
                        0L
                    }
                } ?: 0L
            )

            setMarketValueUpdateDate(
                playersOnTransferResponse.marketValueUpdateDate?.let { marketValueUpdateDate ->
                    if (marketValueUpdateDate.isNotBlank()) {
                        marketValueUpdateDate.parseUtcMillis()
                    } else {
                        0L
                    }
                } ?: 0L
            )
        }

        val players = playersOnTransferResponse.playersOnTransfer
        // The view model keeps this full list, which later tab changes refilter.
        viewModel.setPlayers(players)
        updateTabSelection()
        updatePlayersList(viewModel.transferFilterOption.value, players)
    }

    /**
     * Keeps the checked tab in line with the stored option; null checks buy.
     */
    private fun updateTabSelection() {
        bindingNonNull.transferSortingTypes.check(
            when (viewModel.transferFilterOption.value) {
                OfferType.SELL -> R.id.sell_players
                OfferType.BIDS -> R.id.player_bids
                else -> R.id.buy_players
            }
        )
    }

    /**
     * Null picks the generic all-players text.
     */
    private fun emptyMessageFor(selectedOption: OfferType?): String {
        return getString(
            when (selectedOption) {
                OfferType.SELL -> R.string.transfermarket__sell__empty_message
                OfferType.BIDS -> R.string.transfermarket__bids__empty_message
                OfferType.BUY -> R.string.transfermarket__buy__empty_message
                else -> R.string.transfermarket__all__empty_message
            }
        )
    }

    /**
     * Filters by tab, hands the rows to the adapter, re-sorts them, then toggles between the list
     * and the empty message. Example: under BIDS, a player with offersCount 2 but usersOfferPrice
     * 0 is dropped, because both values must be above zero.
     */
    private fun updatePlayersList(
        selectedOption: OfferType?,
        nonSortedListOfPlayers: List<PlayerOnTransfer>
    ) {
        // Filter the players list
        val players = nonSortedListOfPlayers.filter {
            when (selectedOption) {
                OfferType.SELL -> isOwnPlayer(it.owner?.id)
                OfferType.BIDS -> (it.offersCount ?: 0) > 0 && (it.usersOfferPrice ?: 0L) > 0L
                OfferType.BUY -> !isOwnPlayer(it.owner?.id)
                else -> true
            }
        }

        // The filtered rows keep the source order, so sorting runs after every update; with no
        // stored option, expiration time is used.
        adapter.updatePlayers(players, selectedOption)
        //Apply sorting to players.
        adapter.sortBy(viewModel.transferMarketSortingOption.value ?: SortOption.EXPIRATION_TIME.position)

        // Update UI
        if (players.isNotEmpty()) {
            bindingNonNull.rvTransferPlayers.makeVisible()
            bindingNonNull.noResultsMessage.makeGone()
        } else {
            bindingNonNull.rvTransferPlayers.makeGone()
            bindingNonNull.noResultsMessage.makeVisible()
            bindingNonNull.noResultsMessage.text = emptyMessageFor(selectedOption)
        }
        // The banner text follows the tab now shown.
        updatePushOptInText(selectedOption)
    }

    /**
     * Compares the owner with the current user's id. Before the user loads, only players whose
     * owner id is also null count as the user's own.
     */
    private fun isOwnPlayer(ownerId: String?): Boolean {
        return ownerId == viewModel.currentUser.value?.userId
    }

    /**
     * Handles results from both the sell screen and the profile screen. A RESULT_OK with data
     * applies a bid, removes the user's offer or removes a player, depending on the extras, then
     * rebuilds the list from the adapter's players. Result code 42 carries a
     * PlayerProfileOfferItem: a decline with an offer id removes just that offer, and anything
     * else removes the player and reloads the budget.
     */
    private fun registerSellActivityResult() {
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                when {
                    // The parent's toolbar collapses on every RESULT_OK, even when no data came
                    // back.
                    result.resultCode == Activity.RESULT_OK -> {
                        (parentFragment as? IxteLorFragment)?.collapseToolbar()
                        result.data?.let { intent ->
                            when {
                                intent.hasExtra("offer_id") && intent.hasExtra("player_data") -> {
                                    // With an amount, the bid is applied to the row and saved in
                                    // the view model; a missing amount reads as 0.
                                    if (intent.hasExtra("offer_amount")) {
                                        // The player id is read from the result intent. It falls
                                        // back to an empty string.
                                        val playerId = playerDataFrom(intent)?.id ?: ""
                                        adapter.applyBid(
                                            BidData(
                                                offerId = intent.getStringExtra("offer_id"),
                                                playerId = playerId,
                                                price = intent.getLongExtra("offer_amount", 0L)
                                            )
                                        )
                                        viewModel.updateOfferPrice(
                                            playerDataFrom(intent)?.id ?: "",
                                            intent.getLongExtra("offer_amount", 0L)
                                        )
                                    } else {
                                        // Without an amount, the row is found by player id and its
                                        // offer is removed through the view model, using the row's
                                        // index.
                                        adapter.players.find {
                                            it.id == (playerDataFrom(intent)?.id ?: "")
                                        }?.let { selectedOfferItem ->
                                            viewModel.removeUserOffer(
                                                selectedOfferItem.id ?: "",
                                                adapter.players.indexOf(selectedOfferItem)
                                            )
                                        }
                                    }
                                }

                                // Checked only when the offer extras are absent.
                                intent.getBooleanExtra("should_update_player", false) -> {
                                    adapter.removePlayer(playerDataFrom(intent)?.id)
                                }
                            }
                            // Rebuilds from adapter.players, which already hold these edits, and
                            // not from the view model's list.
                            updatePlayersList(viewModel.transferFilterOption.value, adapter.players)
                        }
                    }
                    result.resultCode == 42 -> {
                        val offerItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.data?.getParcelableExtra(
                                "player_offer_item", PlayerProfileOfferItem::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") result.data?.getParcelableExtra<PlayerProfileOfferItem>(
                                "player_offer_item"
                            )
                        }
                        val playerId = result.data?.getStringExtra("playerId")
                        // A missing offer item leaves the list unchanged.
                        if (offerItem != null) {
                            if (offerItem.isDecline == true && !offerItem.offerId.isNullOrBlank()) {
                                adapter.removeOffer(playerId, offerItem.offerId)
                            } else {
                                adapter.removePlayer(playerId)
                                viewModel.loadInitialBudget()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Reads the same key from the fragment arguments; once onViewCreated has cleared them, it
     * returns null.
     */
    private fun getPlayerData(): PlayerData? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "player_data", PlayerData::class.java
            )
        } else {
            @Suppress("DEPRECATION") val data: Any? =
                arguments?.getSerializable("player_data")
            data as? PlayerData
        }
    }

    /**
     * On older versions, a value of another type becomes null through the safe cast instead of
     * throwing.
     */
    private fun playerDataFrom(intent: Intent): PlayerData? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("player_data", PlayerData::class.java)
        } else {
            @Suppress("DEPRECATION") val data: Any? = intent.getSerializableExtra("player_data")
            data as? PlayerData
        }
    }

    /**
     * Asks the view model to cancel, turning a null id into an empty one, and drops the row at
     * once without waiting for the result.
     */
    private fun onPlayerRemoved(selectedPlayerId: String?) {
        viewModel.onCancelIconClicked(selectedPlayerId.orEmpty())
        adapter.removePlayer(selectedPlayerId)
    }

    /**
     * Fills in the budget sheet and shows it. The current budget is rounded, counted as 0 when
     * null, and shown in the alert color only when it is below zero.
     */
    private fun showBudgetSheet(budget: BudgetResponse) {
        bottomSheetDialog.setContentView(budgetBinding.root)

        with(budgetBinding) {
            // Set balance amount
            currentBudgetTextView.apply {
                text = BudgetFormatter.formatBudgetValue(
                    resources.getString(R.string.budget_format),
                    (budget.currentBudget ?: 0.0).roundToLong()
                )
                setTextColor(
                    context.resolveColor(
                        if ((budget.currentBudget ?: 0.0) < 0.0) R.color.kb4_alert else R.color.kb4_primary
                    )
                )
            }

            // The second figure depends on the tab: SELL shows the budget if all sell offers sell,
            // and any other tab shows the budget if all buy offers are accepted.
            if (viewModel.transferFilterOption.value == OfferType.SELL) {
                // Display the budget as if all "Sell" offers get sold
                possibleBudgetDetailsTextView.text =
                    getString(R.string.budget_info__sell__future_budget)
                possibleBudgetTextView.text = formatBudget(budget.possibleBudgetIfAllSold)
                possibleBudgetTextView.setTextColor(
                    root.context.resolveColor(
                        budgetColor(
                            budget.possibleBudgetIfAllSold ?: 0.0
                        )
                    )
                )
            } else {
                // Display the budget as if all "Buy" offers get accepted
                possibleBudgetDetailsTextView.text =
                    getString(R.string.budget_info__buy__future_budget)
                possibleBudgetTextView.text = formatBudget(budget.possibleBudgetIfAllAccepted)
                possibleBudgetTextView.setTextColor(
                    root.context.resolveColor(
                        budgetColor(
                            budget.possibleBudgetIfAllAccepted ?: 0.0
                        )
                    )
                )
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Zero, including a null figure passed in as 0.0, keeps the primary color.
     */
    private fun budgetColor(budget: Double): Int {
        return when {
            budget < 0.0 -> R.color.kb4_alert
            budget > 0.0 -> R.color.kb4_positive
            else -> R.color.kb4_primary
        }
    }

    /**
     * Null shows a dash. Otherwise the value is rounded with ties toward positive infinity, so
     * 1234.5 shows as 1235.
     */
    private fun formatBudget(budget: Double?): String {
        return budget?.let {
            BudgetFormatter.formatBudgetValue(
                resources.getString(R.string.budget_format), it.roundToLong()
            )
        } ?: "-"
    }

    /**
     * Runs only while attached and only when the league id differs, compared case-sensitively; the
     * same id does nothing. The adapter is cleared first and then given the current user again.
     */
    fun onLeagueChanged(leagueId: String, competitionId: String) {
        if (isAdded && !isDetached) {
            if (!viewModel.league.leagueId.equals(leagueId, ignoreCase = false)) {
                adapter.clearAll()
                viewModel.handleLeagueChanged(leagueId, competitionId)
                adapter.setUser(viewModel.currentUser.value)
            }
        }
    }

    /**
     * Shows the mapped message as a toast; without an activity, nothing is shown.
     */
    private fun showErrorDialog(errorData: ErrorData) {
        activity?.let {
            showToast(ErrorMapper.toMessage(it, errorData))
        }
    }

    /**
     * A null error is ignored; otherwise it goes to the crash reporter before it is shown.
     */
    private fun handleError(error: Throwable?) {
        error?.let {
            CrashReporter.e(it)
            showErrorDialog(ErrorMapper.toErrorData(it))
        }
    }

    /**
     * Lets the parent suppress the reload on the next onResume only.
     */
    fun skipNextResumeRefresh() {
        skipNextResume = false
    }

    /**
     * Fetches the budget, and the budgetResult observer then opens the budget sheet.
     */
    fun reloadPlayers() {
        viewModel.fetchBudget()
    }

    /**
     * Does nothing while the fragment is not added or is detached.
     */
    fun refreshData() {
        if (isAdded && !isDetached) {
            viewModel.refreshData()
        }
    }

    /**
     * Scrolls over 250 milliseconds; the binding must exist at the time.
     */
    fun scrollToTop() {
        bindingNonNull.nestedScrollView.smoothScrollTo(0, 0, 250)
    }

    /**
     * Stored as lastPosition and passed to the bid sheet as maxNumberOfPlayers; ignored when the
     * fragment is not added.
     */
    fun onMaxPlayersChanged(maxNumberOfPlayers: Int?) {
        if (isAdded) {
             viewModel.lastPosition = maxNumberOfPlayers
        }
    }

    /**
     * Updates the sorting position, whose observer opens the sorting sheet.
     */
    fun onTabReselected() {
        viewModel.updateSortingOptionPosition()
    }

    /**
     * Swaps the sorting layout into the shared dialog, highlights the selected option, sets the
     * click listeners again and shows the dialog. Positions that match no other option highlight
     * recently added.
     */
    private fun showSortingSheet(sortingOption: Int) {
        bottomSheetDialog.setContentView(sortingBinding.root)
        trackEvent(TrackingScreen.TRANSFERS_SORTING.eventName)
        sortingBinding.apply {
            // Update text style based on selected sorting
            val textViews = listOf(
                sortingOptionRecentlyAddedTextView,
                sortingOptionExpiryTextView,
                sortingOptionAverageTextView,
                sortingOptionSeasonTextView,
                sortingOptionTargetPriceTextView,
                sortingOptionPositionTextView
            )
            val selectedTextView = when (sortingOption) {
                SortOption.AVERAGE_POINTS.position -> sortingOptionAverageTextView
                SortOption.SEASON_POINTS.position -> sortingOptionSeasonTextView
                SortOption.TARGET_PRICE.position -> sortingOptionTargetPriceTextView
                SortOption.POSITION.position -> sortingOptionPositionTextView
                SortOption.EXPIRATION_TIME.position -> sortingOptionExpiryTextView
                else -> sortingOptionRecentlyAddedTextView
            }
            // Only one option is left selected, so a highlight from an earlier showing is cleared.
            textViews.forEach {
                it.isSelected = it == selectedTextView
            }

            // Add click listeners for each TextView
            sortingOptionRecentlyAddedTextView.setOnClickListener {
                onSortingSelected(it, SortOption.RECENTLY_ADDED.position)
            }
            sortingOptionExpiryTextView.setOnClickListener {
                onSortingSelected(it, SortOption.EXPIRATION_TIME.position)
            }
            sortingOptionAverageTextView.setOnClickListener {
                onSortingSelected(it, SortOption.AVERAGE_POINTS.position)
            }
            sortingOptionSeasonTextView.setOnClickListener {
                onSortingSelected(it, SortOption.SEASON_POINTS.position)
            }
            sortingOptionTargetPriceTextView.setOnClickListener {
                onSortingSelected(it, SortOption.TARGET_PRICE.position)
            }
            sortingOptionPositionTextView.setOnClickListener {
                onSortingSelected(it, SortOption.POSITION.position)
            }

            bottomSheetDialog.show()
        }
    }

    /**
     * The new option comes back through the transferMarketSortingOption observer, which re-sorts
     * the list and updates the icon.
     */
    private fun onSortingSelected(selectedView: View, sortingOption: Int) {
        selectedView.isSelected = true
        viewModel.setTransferMarketSortingOption(sortingOption)
        bottomSheetDialog.dismiss()
    }
}
