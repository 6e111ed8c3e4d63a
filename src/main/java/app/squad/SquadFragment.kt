/*
 * Displays the user's squad both on a pitch view and as a list grouped by position, using data
 * from MyTeamViewModel. In onViewCreated the league data from the arguments goes to the view
 * model, the observers are attached and stored data is loaded. The backend is queried again on
 * each resume unless the host turned that off for one resume. Each squad result is sorted, given
 * position header rows and handed to SquadAdapter, and the pitch and counters are updated too. A
 * stats bottom sheet and child activities send choices and reload requests back through the view
 * model.
 */
package app.squad

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop.MyTeamDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import app.events.AppEvent
import app.events.PlayerStatusEvent
import adunits.BannerUnit
import api.response.MyPlayersResponse
import api.response.UserV4
import app.util.AdViewFactory
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.createAnimatedPlayerItem
import app.util.getDimenPixelSize
import app.util.getPositionLongNameRes
import app.util.isCompactHeight
import app.util.launchWithTransition
import app.util.makeInvisible
import app.util.makeVisible
import app.util.pxToDp
import app.util.resolveDrawable
import app.util.screenHeight
import app.util.screenWidth
import app.util.setOnClickAction
import app.util.setVisibleState
import app.util.showToast
import app.util.widthAfterMargins
import app.enums.FeatureFlag2
import app.enums.NavigationSection
import app.enums.PlayerPosition
import app.enums.StatisticsSortCriterion
import app.enums.TrackingScreen
import app.events.trackEvent
import app.league.IxteLorFragment
import app.model.LineupPlayer
import app.ui.binding.BottomSheetSortPlayersBinding
import app.ui.binding.MyTeamLineupBinding
import app.ui.player.SquadAdapter
import java.util.Locale

/**
 * Shows the user's squad on the pitch and in a list.
 */
class SquadFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; any access through b outside that
     * window fails in checkNotNull.
     */
    private var binding: MyTeamLineupBinding? = null
    private val b get() = checkNotNull(binding)

    private val viewModel: MyTeamViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)
            .get(MyTeamViewModel::class.java)
    }

    /**
     * Built once per fragment instance, using the context of the view that is current when the
     * sheet is first used.
     */
    private val bottomSheet by lazy {
        BottomSheetDialog(b.root.context, R.style.RoundedTopBottomSheetDialog)
    }
    /**
     * The first access inflates the sort layout and installs it as the sheet's content, so
     * showStatsSelector reads this before calling show.
     */
    private val sortingBinding by lazy {
        BottomSheetSortPlayersBinding.inflate(layoutInflater)
            .also { bottomSheet.setContentView(it.root) }
    }

    /**
     * Assigned in registerResultLauncher during onViewCreated; both navigation methods use it, so
     * they must only run after that.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // Whether data is reloaded from the backend on the next resume
    private var refreshOnResume = true

    /**
     * Created lazily and held by the fragment, so it outlives each view; the list's reference to
     * it is cleared in onDestroyView.
     */
    private val adapter by lazy {
        SquadAdapter(
            shouldShowGraviteAd = viewModel.isAmateurUser(),
            onClickPlayerStats = viewModel::cycleStatsLayout,
            onClickPlayer = viewModel::setPlayerId,
            showClubStats = false
        )
    }

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyTeamLineupBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The league data is read under the key "ld" that newInstance writes; from API 33 the
        // typed getParcelable overload is used, otherwise the deprecated one.
        arguments?.let {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("ld", LeagueData::class.java)
            } else {
                it.getParcelable<LeagueData>("ld")
            }
        }?.let { viewModel.leagueData = it }

        // Steps run in this order: the league data is set before the first store load, and the
        // observers are attached before that load publishes anything.
        loadPremiumBanner()
        setupClicks()
        observeViewModel()
        viewModel.loadDataFromStore()
        registerResultLauncher()
        setupRecyclerView()
        setupPitchLayout()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set back to true after every resume, so setRefreshOnResume(false) skips the
        // backend reload for one resume only.
        if (refreshOnResume) {
            viewModel.getDataFromBackend()
        }
        refreshOnResume = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached first so the old RecyclerView does not keep a reference to the
        // longer-lived adapter; then the binding is dropped.
        b.mySquadList.adapter = null
        binding = null
    }

    //endregion

    //region Public APIs

    /** Loads the data of the given league and competition */
    fun loadLeagueData(leagueId: String, competitionId: String) {
        // Calls that come before the fragment is attached, or after it is detached, are ignored.
        if (!isAdded || isDetached)
            return

        viewModel.setLeagueAndCompetition(leagueId, competitionId)
        viewModel.loadDataFromStore()
    }

    /**
     * Lets the host skip the next resume reload, for example when it has just loaded the data
     * itself.
     */
    fun setRefreshOnResume(value: Boolean) {
        refreshOnResume = value
    }

    //endregion

    //region LiveData Observers


    /**
     * Observe viewModel for live events
     */
    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and added
        // again in the next onViewCreated.
        with(viewModel) {

            // Current user
            currentUserLiveData.observe(viewLifecycleOwner, FunctionObserver(adapter::setUser))

            // Offers count of a player changed
            primaryEventLiveData.observe(viewLifecycleOwner, FunctionObserver(::onOffersChanged))

            // Player status changed
            secondaryEventLiveData.observe(viewLifecycleOwner, FunctionObserver(::applyPlayerStatus))

            // User changed statistics option
            playerStatsOptionLiveData.observe(viewLifecycleOwner, FunctionObserver(::applyStatsOption))

            // Show bottom sheet for players statistics selector
            positionAndUserLiveData.observe(viewLifecycleOwner, FunctionObserver(::applyPlayerStatsOption))

            // User clicked on player
            playerIdLiveData.observe(viewLifecycleOwner, FunctionObserver { playerId ->
                openPlayerProfile(Pair(playerId, false))
            })


            // Squad load results arrive here as success or error.
            this.teamResourceLiveData.observe(viewLifecycleOwner, FunctionObserver(::handleSquadResult))
        }
    }
    //endregion

    //region Adapter/UI Updates

    private fun onOffersChanged(event: AppEvent) {
        adapter.updatePlayerOffers(event.playerId, event.offersCount)
    }

    private fun applyPlayerStatus(event: PlayerStatusEvent) {
        adapter.updatePlayerStatus(event.playerId, event.playerStatus)
        // The status change goes both to the list and to the pitch view, so the two stay in step.
        b.pitchView.dispatchEvent(event)
    }

    private fun applyStatsOption(playerStatsOption: Int?) {
        // A null option is ignored; an option matching none of the four criteria sets the label to
        // null but is still passed to the adapter.
        if (playerStatsOption != null) {
            b.playerStatsSelectorTextView.text = when (playerStatsOption) {
                StatisticsSortCriterion.SEVEN_DAYS.position -> getString(R.string.squad__sorting__7_days)
                StatisticsSortCriterion.TWENTY_FOUR_HOURS.position -> getString(R.string.squad_list__attributes_toggle__24_hours)
                StatisticsSortCriterion.MARKET_VALUE.position -> getString(R.string.squad_list__attributes_toggle__market_value)
                StatisticsSortCriterion.POINTS.position -> getString(R.string.squad_list__attributes_toggle__points)
                else -> null
            }
            adapter.setStatsOption(playerStatsOption)
        }
    }

    // Passes the number of players in the lineup to the parent fragment
    private fun notifyPlayersCount(playersCount: Int) {
        // The count reaches the parent only when the parent is a IxteLorFragment; otherwise it
        // is dropped.
        val ixteLorFragment = parentFragment as? IxteLorFragment
        // Only players with a non-null lineupOrder are counted, meaning those placed in the lineup
        // rather than all squad members.
        ixteLorFragment?.getSquadFragment()?.updatePlayerCount(playersCount)
    }

    //endregion

    //region UI Handlers

    private fun handleSquadResult(result: LoadResult<MyPlayersResponse>) {
        when (result) {
            is Success -> showSquad(result.data)
            is ErrorResult -> showError(result.error)
        }
    }

    private fun showError(error: Throwable?) {
        // A null error does nothing; otherwise it is reported, then shown as a toast only while an
        // activity is attached.
        if (error == null)
            return

        CrashReporter.e(error)

        val errorData = ErrorMapper.toErrorData(error)
        activity?.let { activity ->
            showToast(ErrorMapper.toMessage(activity, errorData))
        }
    }

    /**
     * Drives both the pitch and the list from one response: visibility of the empty state, the
     * pitch players, the lineup count sent to the parent, the squad counter, and the sorted list
     * with headers.
     */
    private fun showSquad(response: MyPlayersResponse) {
        val list = response.myPlayers

        // If user has no players show stub view
        if (list.isEmpty()) {
            b.emptyTextView.makeVisible()
            b.mySquadList.makeInvisible()
        } else {
            b.emptyTextView.makeInvisible()
            b.mySquadList.makeVisible()
        }

        // Clicks on pitch players open the team details screen, the same target as a click on the
        // pitch itself.
        b.pitchView.apply {
            setCurrentActivity(activity)
            setMyPlayers(list)
            setClickListener(onClick = ::openMyTeamDetails)
        }
        notifyPlayersCount(list.count { it.lineupOrder != null })

        updateSquadCount(response.playersLimit, list.size)

        // Players are ordered by position value, then by name within a position, so that
        // insertPositionHeaders finds each position as one contiguous block.
        val sortedList = list.sortedWith(
            compareBy(
                LineupPlayer::position,
                LineupPlayer::name,
            )
        )
        // The current stats option is passed in so the new rows show the stats the user chose.
        adapter.setSquad(insertPositionHeaders(sortedList), viewModel.playerStatsOptionLiveData.value)
    }

    private fun updateSquadCount(maxCount: Int?, myPlayersSize: Int) {
        // With a limit the text follows squad_count_format, e.g. 12 players and a limit of 15 give
        // both numbers; with no limit only "12" is shown.
        if (maxCount != null) {
            b.squadCountTextView.text = String.format(
                Locale.getDefault(),
                getString(R.string.squad_count_format),
                myPlayersSize,
                maxCount
            )
        } else {
            showPlayersCount(myPlayersSize)
        }
        b.squadCountTextView.makeVisible()
    }

    //endregion

    private fun selectSortOption(selectedView: View, sortingOption: Int) {
        // The tapped option is marked as selected, the view model is updated, and that update
        // reaches applyStatsOption through the LiveData observer before the sheet closes.
        selectedView.isSelected = true
        viewModel.setPlayerStatsOption(sortingOption)
        bottomSheet.dismiss()
    }

    /**
     * Shows premium banner
     */
    private fun loadPremiumBanner() {
        // Only for non-members, and only if the factory returns a view, does the adapter get an ad
        // view.
        activity?.let { activity ->
            if (viewModel.isNotMember()) {
                val adView = AdViewFactory.createAdView(activity, BannerUnit.PremiumBannerSquad)

                if (adView != null) {
                    adapter.setAdView(adView)
                }
            }
        }
    }

    private fun showPlayersCount(myPlayersSize: Int) {
        b.squadCountTextView.text = myPlayersSize.toString()
    }

    private fun setupClicks() {
        // The click asks the view model to open the selector; the sheet itself appears once
        // positionAndUserLiveData emits.
        b.playerStatsSelectorTextView.setOnClickAction {
            viewModel.onPlayerStatsSelectorClicked()
            trackEvent(TrackingScreen.SQUAD_STATISTICS.eventName)
        }

        b.pitchView.setOnClickAction(::openMyTeamDetails)
    }

    private fun setupRecyclerView() {
        b.mySquadList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SquadFragment.adapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupPitchLayout() {
        activity?.let { activity ->
            val width = screenWidth()
            // The height is the small or large pitch dimension, picked by screen height, plus the
            // xlarge margin.
            val pitchHeight = if (b.root.context.isCompactHeight(screenHeight())) {
                activity.getDimenPixelSize(R.dimen.squad_live_pitch_height_small)
            } else {
                activity.getDimenPixelSize(R.dimen.squad_live_pitch_height_large)
            } + activity.getDimenPixelSize(R.dimen.app_margin_xlarge)

            b.pitchView.apply {
                background = activity.resolveDrawable(R.drawable.bg_pitch_lines)
                layoutParams.height = pitchHeight
                layoutParams.width = activity.widthAfterMargins(width)

                // The circle is shown only when the pitch height converted to dp is above 600.
                findViewById<View>(R.id.circle)?.setVisibleState(activity.pxToDp(pitchHeight) > 600)
                makeVisible()
            }
        }
    }

    //region Navigation

    /**
     * Register result launcher for the opened child activities
     */
    private fun registerResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val ixteLorFragment = parentFragment as? IxteLorFragment
            ixteLorFragment?.collapseToolbar()
            if (result.resultCode == 123)
                viewModel.getDataFromBackend()
        }
    }

    private fun showStatsSelector(playerStatsOption: Pair<Int, UserV4>) {
        sortingBinding.apply {
            val sortingViews = listOf(
                sortingOptionSevenDayTextView,
                sortingOptionOneDayTextView,
                sortingOptionMarketValueTextView,
                sortingOptionPointsTextView
            )
            // Any option other than the first three selects the points view.
            val selectedView = when (playerStatsOption.first) {
                StatisticsSortCriterion.SEVEN_DAYS.position -> sortingOptionSevenDayTextView
                StatisticsSortCriterion.TWENTY_FOUR_HOURS.position -> sortingOptionOneDayTextView
                StatisticsSortCriterion.MARKET_VALUE.position -> sortingOptionMarketValueTextView
                else -> sortingOptionPointsTextView
            }
            // Exactly one view is marked selected, so a mark left from an earlier opening is
            // cleared.
            sortingViews.forEach { it.isSelected = it == selectedView }
            playerStatsOption.second.apply {
                // The seven-day option gets a click handler only when the user has the
                // SEVEN_DAYS_TREND permission; otherwise it is disabled and the members-only note
                // is shown.
                if (this.hasPermission(FeatureFlag2.SEVEN_DAYS_TREND)) {
                    sortingOptionSevenDayTextView.setOnClickListener {
                        selectSortOption(it, StatisticsSortCriterion.SEVEN_DAYS.position)
                    }
                } else {
                    membersOnlyTextView.makeVisible()
                    sortingOptionSevenDayTextView.isEnabled = false
                }
            }
            sortingOptionOneDayTextView.setOnClickListener {
                selectSortOption(it, StatisticsSortCriterion.TWENTY_FOUR_HOURS.position)
            }
            sortingOptionMarketValueTextView.setOnClickListener {
                selectSortOption(it, StatisticsSortCriterion.MARKET_VALUE.position)
            }
            sortingOptionPointsTextView.setOnClickListener {
                selectSortOption(it, StatisticsSortCriterion.POINTS.position)
            }
        }
        // The click listeners are set again each time the sheet opens, replacing the previous
        // ones.
        bottomSheet.show()
    }

    /**
     * A null player id is sent as an empty string; the search item type is 3 when the flag is
     * true, otherwise 0, and the only caller passes false.
     */
    private fun openPlayerProfile(player: Pair<String?, Boolean>) {
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity,
                PlayerProfileDetailsActivity.createIntent(
                    activity, ScreenData(
                        competitionId = viewModel.leagueData.competitionId,
                        leagueId = viewModel.leagueData.leagueId,
                        playerId = player.first ?: "",
                        navSection = NavigationSection.MANAGER.section,
                        myPlayerSearchItemType = if (player.second) 3 else 0,
                    )
                )
            )
        }
    }

    private fun applyPlayerStatsOption(playerStatsOption: Pair<Int, UserV4>) {
        applyStatsOption(playerStatsOption.first)
        // The sheet is not shown when the activity is finishing or destroyed, but the label is
        // updated in either case.
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                showStatsSelector(playerStatsOption)
            }
        }
    }

    private fun openMyTeamDetails() {
        activity?.let { activity ->
            activityResultLauncher.launchWithTransition(
                activity,
                MyTeamDetailsActivity.newInstance(activity, viewModel.leagueData)
            )
        }
    }
    //endregion

    //region Squad Item Creation with position Headers

    /**
     * Adds position header items to list items.
     */
    private fun insertPositionHeaders(sortedList: List<LineupPlayer>): ArrayList<LineupPlayer> =
        ArrayList(sortedList).apply {
            // Indexes are searched again for each position because each insert moves the items
            // after it; e.g. goalkeepers G1 and G2 followed by D1 get a header at 0, giving
            // header, G1, G2, D1.
            PlayerPosition.entries.forEach { position ->
                val positionIndex = indexOfFirst { it.position == position.position }
                if (positionIndex >= 0) {
                    //add header item above the first player
                    add(
                        positionIndex,
                        createAnimatedPlayerItem(false).also {
                            it.positionName = context?.getString(getPositionLongNameRes(position.position))
                        }
                    )

                    //add an empty item after the goalkeepers for non-members
                    if (position.position == PlayerPosition.GOALKEEPER.position) {
                        if (viewModel.isNotMember()) {
                            // The filler goes right after the last goalkeeper; in the example
                            // above the goalkeepers end at index 2, so an item is inserted at 3,
                            // before D1's header.
                            val index = indexOfLast { it.position == position.position } + 1
                            add(index, createAnimatedPlayerItem(false))
                        }
                    }
                }
            }
        }
    //endregion

    companion object {
        /**
         * The league data is stored under "ld", which onViewCreated reads back.
         */
        fun newInstance(leagueData: LeagueData) = SquadFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ld", leagueData)
            }
        }
    }

}
