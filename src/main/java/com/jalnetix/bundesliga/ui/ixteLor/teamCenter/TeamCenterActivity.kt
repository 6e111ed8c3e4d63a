/*
 * Shows one manager's match-day team: a header with name, avatar, points and rank, and two player
 * lists (lined up and not lined up), each driven by its own TeamCenterAdapter. The ViewModel feeds
 * three things: the team response that fills the header and lists, the screen state that gates
 * premium features, and live events that change player points, match times and statuses. Player
 * events are applied one at a time. Each one clears liveUpdatesAllowed, and later events wait in
 * pendingPlayerEvents until the adapter's animation callbacks reach refreshLineUp or
 * refreshNotLinedUp, which apply the next one. ignoreLiveEvents drops all live events while the
 * screen is paused or another screen is opened, and is cleared again when a fresh team response is
 * bound.
 */
package com.jalnetix.bundesliga.ui.ixteLor.teamCenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile.ChallengeManagerProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.calrivik.UpgradeAccountActivity
import app.ui.binding.TeamCenterActivityBinding
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveMatchDayStatusChangedEvent
import app.events.LiveMatchStatusChangedEvent as LiveMatchStatusEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent as LivePlayerEvent
import app.model.Manager
import app.model.PlayerStatus
import app.model.TeamCenterData
import app.model.TeamCenterPlayer
import app.model.mapToAppConfigData
import app.teamcenter.TeamCenterManagerViewModel
import app.teamcenter.TeamCenterAdapter
import api.response.TeamCenterResponse
import app.util.ActivityTransitions
import app.util.ImageLoader
import app.util.formatPlacement
import app.util.formatPoints
import app.util.findCompetition
import app.util.getPointsAnimationDuration
import app.util.isCompactHeight
import app.util.isEventTypeInNegativeRange as isIgnoredEventType
import app.util.screenHeight
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.getDimenPixelSize
import app.util.launchWithTransition
import app.util.setOnClickAction
import app.util.setOnAnimationCallbacks
import app.util.onActivityBackPressed
import app.util.animatePointsWithOptions
import app.util.animatorListener
import app.util.pulseScale as animatePointsScale
import app.enums.MembershipTier
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import dialogs.AppRatingDialog
import versioncheck.UpsellingBottomSheet
import java.util.Locale

/**
 * Entry goes through createIntent, which stores the ScreenData under the "sd" extra that
 * loadScreenData reads back.
 */
class TeamCenterActivity : AppCompatActivity() {

    private lateinit var viewModel: TeamCenterManagerViewModel
    private lateinit var binding : TeamCenterActivityBinding
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>
    /**
     * Holds the duration most recently derived from a player event's points; it is reused for
     * adapter and item-animator timings.
     */
    private var animationDuration : Long = 0L
    /**
     * Created in setupRecyclerViews but only attached to the RecyclerView once a live player event
     * arrives, so the initial bind runs without these animators.
     */
    private var lineUpItemAnimator : DefaultItemAnimator? = null
    private var notLinedUpItemAnimator : DefaultItemAnimator? = null
    /**
     * Set on pause and before opening the manager or player screens; reset to false only in
     * bindManagerResponse, so events stay dropped until the next team response is shown.
     */
    private var ignoreLiveEvents : Boolean = false

    // Initialize lazily
    private val lineUpAdapter: TeamCenterAdapter by lazy {
        // Built on first access, which reads viewModel.screenData, so loadScreenData must have run
        // before setupRecyclerViews touches this adapter.
        TeamCenterAdapter(
            onClickPlayer = { id -> openPlayerCenter(id) },
            onPointsAnimationFinished = { player ->
                addPlayer(player)
            },
            onAnimationsFinished = { player ->
                onLineUpPlayerPointsRequested(player)
            },
            onPositionChange = { playerNumber ->
                liveUpdatesAllowed = false
            },
            shouldShowOfficialLineupStatus = viewModel.screenData?.fromSection != NavigationSection.COMPETITION.section
        )
    }

    // Initialize lazily
    private val notLinedUpAdapter: TeamCenterAdapter by lazy {
        // Mirrors lineUpAdapter, but its points-finished path skips updateLocalPoints, so points
        // of players who are not lined up never change the manager total.
        TeamCenterAdapter(
            onClickPlayer = { id -> openPlayerCenter(id) },
            onPointsAnimationFinished = { player ->
                addNotLinedUpPlayer(player)
            },
            onAnimationsFinished = { player ->
                onNotLinedUpPlayerPointsRequested(player)
            },
            onPositionChange = { playerNumber ->
                liveUpdatesAllowed = false
            },
            shouldShowOfficialLineupStatus = viewModel.screenData?.fromSection != NavigationSection.COMPETITION.section
        )
    }

    /**
     * Gate for applying player events immediately; false while an event's animation chain is in
     * progress, so new events are queued instead.
     */
    private var liveUpdatesAllowed: Boolean = true
    /**
     * FIFO queue of player events waiting for the current animation to finish; cleared in onPause,
     * so queued events are lost when the screen leaves the foreground.
     */
    private val pendingPlayerEvents = ArrayList<LivePlayerEvent>()

    // Statuses counted as lined-up players
    private val onlineStatusList :List<Int> = listOf(
        PlayerStatus.SUBSTITUTED.status, PlayerStatus.ON_BENCH.status,
        PlayerStatus.START_11.status, PlayerStatus.NONE.status)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TeamCenterManagerViewModel::class.java]

        binding = TeamCenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ViewModel must exist before screenData is stored, and screenData must be set before
        // setupRecyclerViews creates the lazy adapters that read fromSection.
        loadScreenData()
        observeViewModel()
        setupRecyclerViews()

        registerActivityResult()

        setupClickListeners()

        adjustHeaderHeight()

        trackEvent(TrackingScreen.TEAM_CENTER.eventName)
    }

    /**
     * Clearing the queue together with setting ignoreLiveEvents means nothing queued before the
     * pause is replayed on resume; the backend reload in onResume supplies the current state
     * instead.
     */
    override fun onPause() {
        ignoreLiveEvents = true
        pendingPlayerEvents.clear()

        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after onCreate; the resulting team
        // response re-enables live events through bindManagerResponse.
        viewModel.loadDataFromBackend()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun loadScreenData() {
        // API 33 and later use the typed getParcelableExtra overload; older versions fall back to
        // the deprecated generic one. Both read the same "sd" key.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("sd", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<ScreenData>("sd")
        }

        viewModel.screenData = screenData
        // A null competitionId skips the config lookup entirely.
        loadCompetitionConfig(screenData?.competitionId)
    }

    // Binding
    private fun setupClickListeners() {
        binding.backIconImageView.setOnClickAction() { navigateBack() }

        // When the background animation ends it is reset to frame zero and hidden, so the next
        // points animation starts from a clean state.
        binding.managerBackgroundAnimationView.setOnAnimationCallbacks(onAnimationEnd = {
            resetManagerAnimation()
        })

        binding.managerImageView.setOnClickAction { openManagerProfile() }

        // System back takes the same close path as the toolbar back icon.
        onActivityBackPressed() { navigateBackFromManager() }
    }

    private fun observeViewModel() {
        // The team and screen-state observers unwrap with !!, so both LiveData must only ever
        // carry non-null values.
        viewModel.teamLiveData.observe(this) { onManagerResponse(it!!) }
        viewModel.screenState.observe(this) { onTeamCenterDataChanged(it!!) }
        // Live events and rating flags ignore null emissions instead.
        viewModel.liveEventsData.observe(this) { it?.let { onLiveEvent(it) } }
        viewModel.ratingsRequiredData.observe(this) { it?.let { showAppRatingDialog(it) }}
    }

    private fun navigateBack() {
        // Closes this screen through ActivityTransitions.closeWithTransition.
        openPointsInfo()
    }

    private fun onManagerResponse(response: TeamCenterResponse) {
        bindManagerResponse(response)
    }

    private fun resetManagerAnimation() {
        binding.managerBackgroundAnimationView.apply {
            cancelAnimation()
            progress = 0f
            makeGone()
        }
    }

    private fun onTeamCenterDataChanged(data: TeamCenterData) {
        updateTeamCenterData(data)
    }

    private fun openManagerProfile() {
        onManagerProfileRequested()
    }
    private fun onManagerProfileRequested() {
        // Set before starting the next screen so events arriving during the transition are not
        // applied to this one.
        ignoreLiveEvents = true

        // A non-blank challengeId selects the challenge profile screen; a null or blank one
        // selects the regular manager profile.
        val intent = if (!viewModel.screenData?.challengeId.isNullOrBlank()) {
            ChallengeManagerProfileActivity.createIntent(this, viewModel.screenData)
        } else {
            ManagerProfileDetailsActivity.createIntent(this, viewModel.screenData)
        }

        ActivityTransitions.startWithTransition(this, intent)
    }

    private fun onLiveEvent(liveEvent: LiveEvent) {
        dispatchLiveEvent(liveEvent)
    }

    private fun navigateBackFromManager() {
        openPointsInfo()
    }

    private fun showAppRatingDialog(show: Boolean?) {
        // The listener is registered before the dialog is shown so a result posted under the
        // "AppRatingDialog" key reaches onRatingDialogResult.
        if (show == true) {
            supportFragmentManager.setFragmentResultListener("AppRatingDialog", this) { requestKey, result ->
                onRatingDialogResult(requestKey, result)
            }

            val dialog = AppRatingDialog()
            dialog.show(supportFragmentManager, "AppRatingDialog")

            // Resetting the flag stops the observer from showing the dialog again when the
            // LiveData re-delivers its last value, for example after recreation.
            viewModel.ratingsRequiredData.value = false
        }
    }

    private fun showPlayerPoints(newValue : Long, withAnimation : Boolean) {
        // With animation, newValue is treated as points to add to the current total; without
        // animation, it is shown as the absolute total.
        if (withAnimation) {
            animatePlayerPoints(newValue.toInt())
        } else {
            // Check if we are in a live matchday session and if it's free user
            if (viewModel.screenState.value?.let { state ->
                state.accountType == MembershipTier.AMATEUR.type &&
                        newValue == 0L && state.isLiveMatchDay
            } == true) {
                // A zero total for an AMATEUR account on a live match day shows "-" instead of a
                // number; every other case is formatted with player_points_format.
                binding.managerPointsTextView.text = "-"
            } else {
                val formattedPoints = formatPoints(getString(R.string.player_points_format), newValue.toInt())
                binding.managerPointsTextView.text = formattedPoints
            }
        }
    }

    private fun onRatingDialogResult(requestKey: String, bundle: Bundle) {
        // A missing key counts as false, so a dialog closed without a result is saved as closed
        // rather than reviewed.
        val result = bundle.getBoolean("HRBS", false)
        if (result) {
            viewModel.saveReviewShown()
        } else {
            viewModel.saveRatingClosed()
        }
    }

    private fun adjustHeaderHeight() {
        val context = binding.teamCenterAppBarLayout.context

        val params = (binding.teamCenterAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams)

        // Starts from the large expanded toolbar height and switches to the small one when
        // isCompactHeight reports the screen as compact.
        var headerHeight = R.dimen.manager_profile_toolbar_expanded_height_large
        val screenHeight = screenHeight()
        if (context.isCompactHeight(screenHeight)) {
            headerHeight = R.dimen.manager_profile_toolbar_expanded_height_small
        }

        // Only the layout params object is changed here; the value takes effect when the layout is
        // next measured.
        params.height = context.getDimenPixelSize(headerHeight)
    }

    private fun setupRecyclerViews() {
        binding.linedUpPlayersList.apply {
            layoutManager = LinearLayoutManager(this@TeamCenterActivity)
            adapter = lineUpAdapter
            // Nested scrolling is turned off on both lists so they scroll with the surrounding
            // layout rather than on their own.
            isNestedScrollingEnabled = false

            lineUpItemAnimator = DefaultItemAnimator()
        }

        binding.notLinedUpPlayersList.apply {
            layoutManager = LinearLayoutManager(this@TeamCenterActivity)
            adapter = notLinedUpAdapter
            isNestedScrollingEnabled = false

            notLinedUpItemAnimator = DefaultItemAnimator()
        }
    }

    // Data Updates
    private fun bindManagerResponse(response: TeamCenterResponse) {
        // Receiving a team response is what re-enables live events after onPause or after
        // returning from another screen.
        ignoreLiveEvents = false

        val allManagers = ArrayList<Manager>().apply {
            response.managers?.let { managers -> addAll(managers) }
        }

        // Selects the manager whose id matches screenData.managerId; if none matches, the name is
        // still bound but the avatar id and points fall back to null and 0.
        val selectedManager = allManagers.firstOrNull { manager -> manager.id == viewModel.screenData?.managerId }

        binding.managerNameTextView.text = response.name ?: ""

        ImageLoader.loadManagerAvatar(this@TeamCenterActivity, selectedManager?.id, binding.managerImageView, R.drawable.manager_placeholder)

        // Calculate rank based on points
        val sortedManagers = ArrayList(allManagers.sortedByDescending { manager -> manager.matchDayPoints ?: 0L })
        // Rank is the selected manager's index in the list sorted by matchDayPoints descending,
        // with null points counted as 0. Example: points 120, 300, 80 with the selected manager at
        // 120 sort to 300, 120, 80, giving index 1 and placement 2. When indexOfFirst finds
        // nothing it returns -1 and formatPlacement receives 0.
        val managerPosition = sortedManagers.indexOfFirst { o -> o.id == selectedManager?.id }
        val managerPointsValue = selectedManager?.matchDayPoints ?: 0L

        // A negative total replaces the rank with the negative-balance title and no-rank text, and
        // switches name and points to the secondary color.
        val isMinusRange = managerPointsValue < 0

        // Team Center pop is allowed for Premium, or for Amateur when the match day is not live
        val showPopGrade = viewModel.screenState.value?.let { state ->
            !(state.accountType == MembershipTier.AMATEUR.type && state.isLiveMatchDay)
        } ?: true

        // Manager ranking
        binding.managerStatsLayout.managerRanking.apply {
            // When the rank is hidden, only the lock icon is visible in the ranking slot; the
            // ranking text is still set underneath.
            if (!showPopGrade) statisticValueTextView.makeGone() else statisticValueTextView.makeVisible()
            lockedImageView.visibility = if (!showPopGrade) View.VISIBLE else View.GONE

            if (isMinusRange) {
                statisticTitleTextView.text = getString(R.string.team_center__negative_balance)
                statisticValueTextView.text = getString(R.string.team_center__no_rank)
            } else {
                statisticTitleTextView.text = getString(R.string.team_center__header__ranking)
                statisticValueTextView.text = formatPlacement((managerPosition + 1).toLong())
            }
        }

        val colorResId = if (isMinusRange) R.color.kb4_secondary else R.color.kb4_primary
        binding.managerNameTextView.setTextColor(binding.managerNameTextView.context.resolveColor(colorResId))
        binding.managerPointsTextView.setTextColor(binding.managerPointsTextView.context.resolveColor(colorResId))

        // Players data
        val linedUpCount = response.linedUpPlayers?.count { player ->
            onlineStatusList.contains(player.playerMatchDayStatus)
        } ?: 0
        // This number is later parsed back from the TextView by decrementStatusCount, so it must
        // stay a plain integer string.
        binding.managerStatsLayout.playersToPlayTextView.text = linedUpCount.toString()
        // The total counts every lined-up player regardless of status, so it can be larger than
        // the count above it.
        binding.managerStatsLayout.totalNumberOfPlayersTextView.text = getString(R.string.team_center_manager__total_players_format).let { formatString ->
            String.format(Locale.getDefault(), formatString, (response.linedUpPlayers?.size ?: 0))
        }

        // Manager points data
        showPlayerPoints(managerPointsValue, false)

        // Players
        bindLineUpPlayers(
                allowedToReceivePoints = selectedManager?.allowedToReceivePoints == true,
                linedUpPlayers = response.linedUpPlayers ?: emptyList(),
                notLinedUpPlayers = response.notLinedUpPlayers ?: emptyList()
        )

        // Pop
        if (managerPosition in 0..3 || managerPointsValue > 700) {
            // Triggers for placements 1 to 4 (indexes 0 to 3) or more than 700 points. Example:
            // placement 6 with 720 points still triggers, while placement 5 with 700 does not.
            viewModel.checkRatingsRequired()
        }
    }

    private fun bindLineUpPlayers(
            allowedToReceivePoints: Boolean,
            linedUpPlayers: List<TeamCenterPlayer>,
            notLinedUpPlayers: List<TeamCenterPlayer>
    ) {
            // Both lists are copied into new ArrayLists after sorting with PlayerSorter, so the
            // adapters never hold the response's own lists.
            val linedUpData = ArrayList(linedUpPlayers.sortedWith(PlayerSorter))
            val notLinedUpData = ArrayList(notLinedUpPlayers.sortedWith(PlayerSorter))

            // Points permission is set before the players are handed over, so the first bind
            // already uses it.
            lineUpAdapter.setPointsAllowed(allowedToReceivePoints)
            notLinedUpAdapter.setPointsAllowed(allowedToReceivePoints)

            lineUpAdapter.setPlayers(linedUpData)

            // When the not-lined-up list is empty, its label and list are hidden and the adapter
            // keeps whatever it held before.
            if (notLinedUpPlayers.isNotEmpty()) {
                binding.notInLineUpLabelTextView.makeVisible()
                binding.notLinedUpPlayersList.makeVisible()

                notLinedUpAdapter.setPlayers(notLinedUpData)
            } else {
                binding.apply {
                    notInLineUpLabelTextView.makeGone()
                    notLinedUpPlayersList.makeGone()
                }
            }
    }

    private fun handleLiveEventBatch(liveEvent: MatchEventsContainer) {
        // A batch whose itemsParsed is null is dropped as a whole.
        val events = liveEvent.itemsParsed ?: return

        val playerEvents = ArrayList<LivePlayerEvent>()
        val matchStatusEvents = ArrayList<LiveMatchStatusEvent>()
        val matchTimeEvents = ArrayList<LiveMatchTimeChangedEvent>()
        val matchDayStatusEvents = ArrayList<LiveMatchDayStatusChangedEvent>()

        for (event in events) {
            when (event.payloadType) {
                LiveEventType.PlayerEvent.type -> {
                    val playerEvent = event as LivePlayerEvent
                    // Player events are kept only when isIgnoredEventType returns false and the
                    // player appears in one of the two adapters; the same filter is used in
                    // applyPlayerEvent.
                    if (!isIgnoredEventType(playerEvent.eventTypeId)) {
                        val isInLineUp = lineUpAdapter.containsPlayer(playerEvent.playerId)
                        val isNotInLineUp = notLinedUpAdapter.containsPlayer(playerEvent.playerId)
                        if (isInLineUp || isNotInLineUp) {
                            playerEvents.add(playerEvent)
                        }
                    }
                }
                LiveEventType.MatchStatusChanged.type -> {
                    matchStatusEvents.add(event as LiveMatchStatusEvent)
                }
                LiveEventType.MatchMinuteChanged.type -> {
                    val statusEvent = event as LiveMatchTimeChangedEvent
                    // Match-time events are kept only for matches present in either list.
                    val isInLineUp = lineUpAdapter.containsMatch(statusEvent.matchId)
                    val isNotInLineUp = notLinedUpAdapter.containsMatch(statusEvent.matchId)
                    if (isInLineUp || isNotInLineUp) {
                        matchTimeEvents.add(statusEvent)
                    }
                }
                LiveEventType.MatchDayStatusChanged.type -> {
                    matchDayStatusEvents.add(event as LiveMatchDayStatusChangedEvent)
                }
            }
        }

        if (matchStatusEvents.isNotEmpty()) {
            var totalRemoved = 0
            for (event in matchStatusEvents) {
                // Only the lined-up adapter's count lowers the players-to-play number; the
                // not-lined-up adapter is still called so it can update its own rows.
                totalRemoved += lineUpAdapter.countFinishedMatches(event)
                notLinedUpAdapter.countFinishedMatches(event)
            }
            decrementStatusCount(totalRemoved)
        }

        // Batches are applied in a fixed order: match status, then match time, then match-day
        // status changes, and player events last.
        if (matchTimeEvents.isNotEmpty()) {
            for (event in matchTimeEvents) {
                applyMatchTimeEvent(event)
            }
        }

        if (matchDayStatusEvents.isNotEmpty()) {
            for (event in matchDayStatusEvents) {
                applyChangedItems(event)
            }
        }

        if (playerEvents.isNotEmpty()) {
            // Only the first player event is applied now; the rest are queued and applied one at a
            // time as each animation chain finishes. When updates are blocked, the whole group is
            // queued in its original order.
            if (liveUpdatesAllowed) {
                val first = playerEvents[0]
                applyLiveEventUpdate(first)
                applyLiveEventToLists(first)

                for (i in 1 until playerEvents.size) {
                    pendingPlayerEvents.add(playerEvents[i])
                }
            } else {
                pendingPlayerEvents.addAll(playerEvents)
            }
        }
    }

    private fun applyChangedItems (liveEvent: LiveMatchDayStatusChangedEvent) {
        // A null changedItems list leaves both adapters untouched.
        liveEvent.changedItems?.let { changedItems ->
            lineUpAdapter.handleEvents(changedItems)
            notLinedUpAdapter.handleEvents(changedItems)
        }
    }

    private fun applyMatchStatusEvent(liveMatchStatusEvent: LiveMatchStatusEvent) {
        val removed = lineUpAdapter.countFinishedMatches(liveMatchStatusEvent)
        notLinedUpAdapter.countFinishedMatches(liveMatchStatusEvent)

        // Unlike the batch path, the status count is only touched when at least one lined-up match
        // was counted as finished.
        if (removed > 0) {
            decrementStatusCount(removed)
        }
    }

    private fun applyMatchTimeEvent(event: LiveMatchTimeChangedEvent) {
        val isInLineUp = lineUpAdapter.containsMatch(event.matchId)
        val isNotInLineUp = notLinedUpAdapter.containsMatch(event.matchId)

        // A match can be present in both lists, in which case both adapters update their times.
        if (isInLineUp) lineUpAdapter.updateMatchTime(event)
        if (isNotInLineUp) notLinedUpAdapter.updateMatchTime(event)
    }

    private fun applyPlayerEvent(liveEvent: LivePlayerEvent) {
        if (isIgnoredEventType(liveEvent.eventTypeId)) return

        val isInLineUp = lineUpAdapter.containsPlayer(liveEvent.playerId)
        val isNotInLineUp = notLinedUpAdapter.containsPlayer(liveEvent.playerId)

        if (isInLineUp || isNotInLineUp) {
            if (liveUpdatesAllowed) {
                applyLiveEventUpdate(liveEvent)
                applyLiveEventToLists(liveEvent)
            } else {
                pendingPlayerEvents.add(liveEvent)
            }
        }
    }

    private fun decrementStatusCount(count: Int) {
        if (count > 0) {
            val countView = binding.managerStatsLayout.playersToPlayTextView
            // Reads the current number back from the TextView, so its text must hold an integer or
            // toInt throws. The result is clamped at 0; for example, text 5 with count 7 shows 0.
            val currentCount = countView.text.toString().toInt() - count

            countView.text = (if (currentCount < 0) 0 else currentCount).toString()
        }
    }

    private  fun flushPendingEvents() {
        if (pendingPlayerEvents.isNotEmpty()) {
            // Applies only the head of the queue. The next flush happens after that event's
            // animations finish and the adapter calls back into refreshLineUp or
            // refreshNotLinedUp.
            val first = pendingPlayerEvents[0]

            // Timing is derived from the pending event's points, matching what
            // applyLiveEventUpdate does for events applied directly. Unlike that method,
            // changeDuration is left unchanged here.
            animationDuration = getPointsAnimationDuration(first.playerPoints).toLong()

            lineUpAdapter.setAnimationDuration(animationDuration)
            notLinedUpAdapter.setAnimationDuration(animationDuration)

            lineUpItemAnimator?.let { animator -> animator.moveDuration = animationDuration }
            notLinedUpItemAnimator?.let { animator -> animator.moveDuration = animationDuration }

            lineUpItemAnimator?.let { animator -> binding.linedUpPlayersList.itemAnimator = animator }
            notLinedUpItemAnimator?.let { animator -> binding.notLinedUpPlayersList.itemAnimator = animator }

            applyLiveEventToLists(first)
            // The event is removed only after it is handed to the adapters; applyLiveEventToLists
            // has already cleared liveUpdatesAllowed, so no further flush runs before its
            // animation finishes.
            pendingPlayerEvents.removeFirst()
        }
    }

    // Helpers
    private fun openPointsInfo() {
        ActivityTransitions.closeWithTransition(this)
    }

    private fun openPlayerCenter(playerId : String) {
        // Access is granted when the match day is not live, when the state allows live events, or
        // when it is not the current match day. With a null screenState, all three checks are
        // false and the upsell sheet is shown.
        val hasPlayerCenterPermission = viewModel.screenState.value?.isLiveMatchDay == false ||
                viewModel.screenState.value?.hasPermissionForLiveEvents == true ||
                viewModel.screenState.value?.isCurrentMatchDay == false

        if (!hasPlayerCenterPermission){
            val sheet = UpsellingBottomSheet(
                type = UpsellingBottomSheet.UpsellingType.PLAYER_CENTER,
                onClickUpgrade = { onPlayerCenterUpgradeRequested() }
            )
            sheet.showIn(supportFragmentManager)
        } else {
            ignoreLiveEvents = true
            // The chosen playerId is written into the shared ScreenData before it is passed to
            // PlayerCenterActivity.
            viewModel.screenData?.playerId = playerId
            ActivityTransitions.startWithTransition(this, PlayerCenterActivity.createIntent(this, viewModel.screenData))
        }
    }

    private fun onPlayerCenterUpgradeRequested() {
        launchUpgradeAccount()
    }

    private fun launchUpgradeAccount() {
        activityResultLauncher.launchWithTransition(this, UpgradeAccountActivity.createIntent(this))
    }

    private fun registerActivityResult() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUpgradeResult(result)
        }
    }

    private fun onUpgradeResult(result: ActivityResult) {
        // Only resultCode 52 triggers a refresh; any other result, including cancellation, leaves
        // the data as it is.
        if (result.resultCode == 52) {
            viewModel.refresh()
        }
    }

    private fun loadCompetitionConfig(competition : String?) {
        competition?.let { competitionId ->
            viewModel.setAppConfigData(
                    findCompetition(competitionId)?.mapToAppConfigData()
            )
        }
    }

    private fun animatePlayerPoints (newPlayerPoints : Int?) {
        newPlayerPoints?.let { playerPoints ->
            val oldValue = viewModel.getMatchDayPoints().toInt()
            var addAnimation = false

            // Manager Points animation
            if (binding.collapseToolbarLayout.progress < 0.90f) {
                addAnimation = true

                binding.managerBackgroundAnimationView.apply {
                    makeVisible()
                    setAnimation(
                            if (playerPoints < 0) R.raw.stage_down else R.raw.stage_up
                    )
                }
            }

            // Manager Points animation
            val animationDuration = getPointsAnimationDuration(playerPoints).toLong()
            // When the number animation starts, the background is played (if prepared) and the
            // text pulses; when it ends, the background is cancelled.
            val animationListener = animatorListener(
                    onStart = { animateManagerPoints(addAnimation, animationDuration) },
                    onEnd = { stopManagerAnimation() }
            )
            binding.managerPointsTextView.animatePointsWithOptions(
                    isPlayer = true,
                    duration = animationDuration,
                    pointsBefore = oldValue,
                    pointsToAdd = playerPoints,
                    isSeasonOption = false,
                    isSeasonHalfOption = false,
                    allowedToReceivePoints = true,
                    listener = animationListener,
                    false
            )
        }
    }

    private fun animateManagerPoints (addAnimation : Boolean, animationDuration : Long) {
        if (addAnimation) {
            binding.managerBackgroundAnimationView.apply {
                makeVisible()
                playAnimation()
            }
        }

        // The pulse scales the points text to 1.3 over the same duration as the number animation.
        binding.managerPointsTextView.animatePointsScale(animationDuration, 1.3f)
    }

    private fun stopManagerAnimation() {
        binding.managerBackgroundAnimationView.cancelAnimation()
    }

    private fun updateLocalPoints(player: TeamCenterPlayer) {
        // Uses the ViewModel's cached team data rather than the last bound response.
        val currentManager = viewModel.teamData?.managers?.firstOrNull { manager -> manager.id == viewModel.screenData?.managerId }
        val currentPoints = currentManager?.matchDayPoints ?: 0L
        val pointsToAdd = player.pointsFromEvent.toLong()
        val allowedToReceivePoints = currentManager?.allowedToReceivePoints ?: false

        // Managers not allowed to receive points get neither the animation nor a stored total
        // change.
        if (allowedToReceivePoints) {
            showPlayerPoints(pointsToAdd, true)

            val total = currentPoints + pointsToAdd
            viewModel.updateMatchDayPoints(total)
        }
    }

    private fun onLineUpPlayerPointsRequested(player: TeamCenterPlayer) {
        updateLocalPoints(player)
        // Runs only for lined-up players. After the adapter finishes the row, a 100 ms delay on
        // the main looper passes before updates are re-enabled and the next queued event is
        // flushed.
        lineUpAdapter.finishPlayerUpdate(player) {
            // Animation About points of each player
            Handler(Looper.getMainLooper()).postDelayed({
                refreshLineUp()
            }, 100)
        }
    }

    private fun refreshLineUp() {
        // Re-enables live updates before flushing; flushPendingEvents clears the flag again if
        // there is something left to apply.
        liveUpdatesAllowed = true
        flushPendingEvents()
    }

    private fun addPlayer(player: TeamCenterPlayer) {
        // Invoked when a lined-up row's points animation ends, letting the adapter move that
        // player to a new position.
        lineUpAdapter.movePlayer(player)
    }

    private fun addNotLinedUpPlayer(player: TeamCenterPlayer) {
        notLinedUpAdapter.movePlayer(player)
    }

    private fun onNotLinedUpPlayerPointsRequested(player: TeamCenterPlayer) {
        // Same delayed continuation as the lined-up path, but without changing the manager's
        // points.
        notLinedUpAdapter.finishPlayerUpdate(player) {
            // Wait for points animation to finish, then flush pending events
            Handler(Looper.getMainLooper()).postDelayed({
                refreshNotLinedUp()
            }, 100)
        }
    }

    private fun refreshNotLinedUp() {
        liveUpdatesAllowed = true
        flushPendingEvents()
    }

    private fun updateTeamCenterData(data: TeamCenterData) {
        // Both adapters receive the same TeamCenterData, so the two lists stay consistent with
        // each other.
        lineUpAdapter.setTeamCenterData(data)
        notLinedUpAdapter.setTeamCenterData(data)
    }

    private fun applyLiveEventUpdate(liveEvent: LivePlayerEvent) {
        // Example: a larger point value can produce a longer duration, which is then used as the
        // row move duration in both lists and by the adapters.
        animationDuration = getPointsAnimationDuration(liveEvent.playerPoints).toLong()

        lineUpAdapter.setAnimationDuration(animationDuration)
        notLinedUpAdapter.setAnimationDuration(animationDuration)

        lineUpItemAnimator?.let { animator -> animator.moveDuration = animationDuration }
        notLinedUpItemAnimator?.let { animator -> animator.moveDuration = animationDuration }

        // A change duration of 0 makes row content changes appear at once, while moves still
        // animate over the computed duration.
        lineUpItemAnimator?.let { animator -> animator.changeDuration = 0 }
        notLinedUpItemAnimator?.let { animator -> animator.changeDuration = 0 }

        lineUpItemAnimator?.let { animator -> binding.linedUpPlayersList.itemAnimator = animator }
        notLinedUpItemAnimator?.let { animator -> binding.notLinedUpPlayersList.itemAnimator = animator }
    }

    private fun applyLiveEventToLists(liveEvent: LivePlayerEvent) {
        // Blocks further player events until an adapter animation callback chain re-enables
        // updates.
        liveUpdatesAllowed = false

        // Calling into the adapter while its RecyclerView is computing a layout would break
        // RecyclerView's rule against changing an adapter during layout, so the call is posted to
        // run after the current pass.
        if (binding.linedUpPlayersList.isComputingLayout) {
            binding.linedUpPlayersList.post {
                lineUpAdapter.onPointsEvent(liveEvent) {
                    liveUpdatesAllowed = false
                }
            }
        } else {
            lineUpAdapter.onPointsEvent(liveEvent) {
                liveUpdatesAllowed = false
            }
        }

        // The same event is offered to both adapters; which one reacts depends on which list
        // contains the player.
        if (binding.notLinedUpPlayersList.isComputingLayout) {
            binding.notLinedUpPlayersList.post {
                notLinedUpAdapter.onPointsEvent(liveEvent) {
                    liveUpdatesAllowed = false
                }
            }
        } else {
            notLinedUpAdapter.onPointsEvent(liveEvent) {
                liveUpdatesAllowed = false
            }
        }
    }

    companion object {
        /**
         * Stores screenData under "sd", the key that loadScreenData reads back; a null screenData
         * is allowed and leads to null screen data and no competition config.
         */
        fun createIntent(from : Context, screenData: ScreenData?) : Intent =
            Intent(from, TeamCenterActivity::class.java).apply {
                putExtra("sd", screenData)
            }
    }

    /**
     * Public entry for live events. Null events and any event arriving while ignoreLiveEvents is
     * set are dropped. Event types not listed in the when fall through without effect.
     */
    fun dispatchLiveEvent(liveEvent: LiveEvent?) {
        liveEvent ?: return
        if (ignoreLiveEvents) return

        when (liveEvent) {
            is LivePlayerEvent -> applyPlayerEvent(liveEvent)
            is MatchEventsContainer -> handleLiveEventBatch(liveEvent)
            is LiveMatchStatusEvent -> applyMatchStatusEvent(liveEvent)
            is LiveMatchTimeChangedEvent -> applyMatchTimeEvent(liveEvent)
            is LiveMatchDayStatusChangedEvent -> applyChangedItems(liveEvent)
        }
    }

}
