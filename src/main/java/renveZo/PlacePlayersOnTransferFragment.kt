/*
 * Lists players from the loaded MyPlayersResponse that are not on the transfer market, opens a bid
 * sub-screen or a player profile for them, and patches rows when offers are removed or bids saved.
 * onViewCreated reads the league argument, binds the view model's two LiveData streams, registers
 * the activity-result launcher and then starts the fetch. transferResult drives showPlayers, which
 * filters, maps and sorts rows into the shared adapter, while removalResult drives
 * clearPlayerOffer. PlaceBidFragment is added into fragmentContainer and answers through a
 * fragment result, and the profile activity answers through activityResultLauncher. Closing
 * unlocks the parent, publishes a fragment result and removes this fragment.
 */
package renveZo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.filterPlayersWithExistingBids
import app.util.isVisibleView
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.onFragmentBackPressed
import app.util.setOnClickAction
import app.util.showErrorToast
import app.events.trackEvent
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.enums.TrendDirection
import app.league.IxteLorFragment
import app.model.LineupPlayer
import app.model.PlayerData
import app.placebid.PlaceBidFragment
import app.transfers.PlayerTransferAdapter
import app.ui.binding.PlacePlayersOnTransferFragmentBinding
import api.response.MyPlayersResponse
import api.response.PlaceBidResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.BidData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayerOwner
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlacePlayersOnTransferFragment : Fragment() {

    /**
     * Created on first access through the app-wide factory and scoped to this fragment, so the
     * same instance survives view recreation.
     */
    private val viewModel: PlacePlayersOnTransferViewModel by lazy { createViewModel() }
    private lateinit var binding: PlacePlayersOnTransferFragmentBinding
    /**
     * Lazy, so every caller, including showPlayers and the bid and result handlers, shares one
     * adapter holding the current rows.
     */
    private val adapter by lazy { createAdapter() }
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private fun createAdapter() = PlayerTransferAdapter(
        ::onPlayerSelected,
        ::onPlayerBidRequested,
        ::onProfileRequested,
        ::onOfferItemClicked,
        false,
        false,
        false,
    )

    /**
     * Only playerId is used; row, price and isTransferMarket are ignored.
     */
    private fun onPlayerSelected(
        playerId: String,
        row: String,
        price: Int,
        isTransferMarket: Boolean,
    ) {
        viewModel.removePlayerFromTransferMarket(playerId)
    }

    private fun onPlayerBidRequested(player: PlayerOnTransfer, price: Int, priceEuro: Boolean) {
        showPlaceBidFragment(player)
    }

    private fun onProfileRequested(playerId: String?, ownerId: String?, fromTransferList: Boolean) {
        openPlayerProfile(playerId, ownerId, fromTransferList)
    }

    private fun onOfferItemClicked(player: PlayerData, offer: PlayerProfileOfferItem) {}

    private fun setupClickListeners() {
        binding.backImageView.setOnClickAction { onBackClicked() }
        binding.parentLayout.setOnClickAction { onRootClicked() }
    }

    private fun onBackClicked() {
        handleBack()
    }

    private fun onRootClicked() {}

    /**
     * Fills the lateinit launcher that openPlayerProfile uses; a profile tap before this runs
     * would throw.
     */
    private fun registerResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResult
        )
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only an OK result that carries a data Intent reaches handleTransferResult; cancelled
        // results are dropped.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let(::handleTransferResult)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) =
        PlacePlayersOnTransferFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onResume() {
        super.onResume()
        // Registered on every resume so back presses go to handleBack while this fragment is
        // shown.
        onFragmentBackPressed(this) { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(TrackingScreen.LIST_PLAYER.eventName)
        (parentFragment as? IxteLorFragment)?.lockUi()
        readLeagueArgument()
        // Observers are attached before the fetch starts so its results reach the adapter.
        observeViewModel()
        setupClickListeners()
        registerResultLauncher()
        viewModel.fetchDataFromBackend()
    }

    private fun createViewModel(): PlacePlayersOnTransferViewModel {
        return ViewModelProvider(
            this,
            App.instance.viewModelFactory
        )[PlacePlayersOnTransferViewModel::class.java]
    }

    private fun readLeagueArgument() {
        // API 33 and later use the typed getParcelable overload; older releases fall back to the
        // deprecated one.
        val league: LeagueData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ld", LeagueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ld")
        }
        // If the argument is missing, viewModel.league keeps its previous value, possibly null.
        league?.let { viewModel.league = it }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.transferResult.observe(viewLifecycleOwner, ::onPlayersChanged)
        viewModel.removalResult.observe(viewLifecycleOwner, ::onOffersChanged)
    }

    private fun onPlayersChanged(result: LoadResult<MyPlayersResponse>) {
        handlePlayersResult(result)
    }

    private fun onOffersChanged(result: Pair<String, LoadResult<PlaceBidResponse>>) {
        handleBidResult(result)
    }

    private fun handlePlayersResult(result: LoadResult<MyPlayersResponse>) {
        // Only Success and ErrorResult are handled; any other LoadResult leaves the list as it is.
        when (result) {
            is Success -> showPlayers(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showError(error: Throwable?) {
        context.showErrorToast(error)
    }

    private fun onBackPressed() {
        handleBack()
    }

    /**
     * Shows the bottom navigation, unlocks the parent, posts "hppotm" with the view model's
     * loading flag under this fragment's key, then removes itself. With no activity, none of these
     * steps run.
     */
    private fun closeFragment() {
        val activity = activity
        (activity as? HomeActivity)?.showBottomNavigation()
        (parentFragment as? IxteLorFragment)?.unlockUi()
        activity?.supportFragmentManager?.let { manager ->
            manager.setFragmentResult(
                "PlacePlayersOnTransferFragment",
                Bundle().apply { putBoolean("hppotm", viewModel.loading) }
            )
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private fun handleBack() {
        // A visible container means PlaceBidFragment is on top, so back pops only it; otherwise
        // the whole screen closes.
        if (binding.fragmentContainer.isVisibleView()) {
            activity?.supportFragmentManager?.popBackStack()
            hideFragmentContainer()
        } else {
            closeFragment()
        }
    }

    private fun showPlayers(response: MyPlayersResponse) {
        with(binding.myPlayersOnTransferList) {
            // The RecyclerView has no adapter only on the first result, so setup runs once. Change
            // animations are turned off so notifyItemChanged updates rows in place without a
            // cross-fade.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@PlacePlayersOnTransferFragment.adapter
                isNestedScrollingEnabled = false
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }
        }
        // Keeps players whose isOnTransferMarket is false or null. The seven-day trend maps -3 to
        // DOWN, 0 or null to SAME and 5 to UP.
        val players = response.myPlayers
            .filter { it.isOnTransferMarket != true }
            .map { player ->
                val trend = when {
                    (player.sevenDaysMarketValueTrend
                        ?: 0) < 0 -> TrendDirection.DOWN.trend

                    (player.sevenDaysMarketValueTrend
                        ?: 0) > 0 -> TrendDirection.UP.trend

                    else -> TrendDirection.SAME.trend
                }
                createTransferItem(player, trend)
            }
        // The user is set only when currentUser already holds a value.
        viewModel.currentUser.value?.let { user ->
            adapter.setUser(user)
        }
        // Rows are sorted by position and then by name.
        adapter.updatePlayers(
            players.sortedWith(
                compareBy(
                    { it.position },
                    { it.name }
                )
            ),
            null
        )
    }

    private fun handleBidResult(result: Pair<String, LoadResult<PlaceBidResponse>>) {
        // result.first is the player id and result.second is the outcome.
        when (val newValue = result.second) {
            is Success -> clearPlayerOffer(result.first, newValue.data)
            is ErrorResult -> showError(newValue.error)
        }
    }

    private fun clearPlayerOffer(
        playerId: String,
        data: PlaceBidResponse,
    ) {
        // Clears the matched row's offer fields and lowers offersCount by one, so 2 becomes 1 and
        // null becomes -1. An unknown id changes nothing.
        adapter.players.find { it.id == playerId }?.apply {
            usersOfferPrice = null
            userOfferId = null
            targetPrice = null
            offersCount = (offersCount ?: 0) - 1
        }?.also {
            // The payload true asks for a partial rebind of that row only.
            adapter.notifyItemChanged(adapter.players.indexOf(it), true)
        }
    }

    private fun handleTransferResult(data: Intent) {
        // Reads the serialized PlayerData returned by the profile activity, using the typed
        // overload on API 33 and later.
        val oldValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getSerializableExtra("player_data", PlayerData::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getSerializableExtra("player_data") as? PlayerData
        }
        // Drops that player's row and asks the view model for a refresh; without the extra nothing
        // changes.
        oldValue?.let {
            adapter.removePlayer(it.id)
            viewModel.onRefreshNeeded(true)
        }
    }

    private fun hideFragmentContainer() {
        // The container is hidden 500 ms later, not at once. lifecycleScope cancels this if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            delay(500)
            binding.fragmentContainer.makeGone()
        }
    }

    private fun showPlaceBidFragment(playerOnTransfer: PlayerOnTransfer) {
        // Without an attached activity no bid screen is opened.
        activity.let { activity ->
            if (activity == null) return
            trackEvent(TrackingScreen.TRANSFERS_LIST_PLAYER.eventName)
            // The listener lives on the activity's fragment manager under PlaceBidFragment's
            // result key and is bound to viewLifecycleOwner. Registering again with the same key
            // replaces the earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(
                "PlaceBidForPlayerFragment",
                viewLifecycleOwner
            ) { key, bundle -> onBidResultReceived(key, bundle) }
            // Made visible before the add, so handleBack treats the bid screen as open.
            binding.fragmentContainer.makeVisible()
            // Added with a back-stack entry, so handleBack's popBackStack removes just this bid
            // screen.
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.translate_left_in_slower,
                    R.anim.translate_right_out_slower
                )
                .add(
                    R.id.fragment_container,
                    PlaceBidFragment.newInstance(
                        viewModel.league,
                        playerOnTransfer,
                        null,
                        null,
                        0,
                        0L,
                        true,
                        filterPlayersWithExistingBids(adapter.players)
                    )
                )
                .addToBackStack("PlaceBidForPlayerFragment")
                .commitAllowingStateLoss()
        }
    }

    private fun openPlayerProfile(
        playerId: String?,
        teamId: String?,
        goToTransfers: Boolean,
    ) {
        // Started through the registered launcher, so the profile's result returns to
        // onActivityResult.
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity,
                PlayerProfileDetailsActivity.createIntent(
                    from = activity,
                    screenData = ScreenData(
                        competitionId = viewModel.league?.competitionId,
                        leagueId = viewModel.league?.leagueId,
                        ownerId = teamId,
                        playerId = playerId,
                        // page 3 opens the player's transfers page
                        playerProfileGoToPage = if (goToTransfers) 3 else 0,
                        fromTeamsPage = NavigationSection.MANAGER.section,
                    )
                )
            )
        }
    }

    /**
     * The key is ignored. The container is hidden even when the bundle carries no bid data.
     */
    private fun onBidResultReceived(key: String, bundle: Bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBidSaved(bundle.getParcelable("bidData", BidData::class.java))
        } else {
            @Suppress("DEPRECATION")
            onBidSaved(bundle.getParcelable("bidData"))
        }
        hideFragmentContainer()
    }

    private fun onBidSaved(bidData: BidData?) {
        // A refresh is requested even when bidData is null and nothing was applied to the adapter.
        bidData?.let { adapter.applyBid(it) }
        viewModel.onRefreshNeeded(true)
    }

    /**
     * Converts a LineupPlayer into an adapter row with its trend. The owner id prefers the current
     * user's userId and falls back to playerOwnerId as text.
     */
    private fun createTransferItem(player: LineupPlayer, trend: Int): PlayerOnTransfer {
        return with(player) {
            PlayerOnTransfer(
                id,
                null,
                name,
                position,
                status,
                teamId,
                trend,
                points,
                averagePoints,
                PlayerOwner(
                    _id = viewModel.currentUser.value?.userId ?: playerOwnerId.toString(),
                    name = playerOwnerName
                ),
                null,
                null,
                null,
                null,
                null,
                marketValue,
                false,
                null,
                false,
                null,
                linedUpPosition = lineupOrder
            )
        }
    }

    companion object {
        /**
         * Stores the league under "ld", the key readLeagueArgument reads back.
         */
        fun newInstance(leagueData: LeagueData) =
            PlacePlayersOnTransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ld", leagueData)
                }
            }
    }
}
