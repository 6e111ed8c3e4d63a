/*
 * Shows one player's match page: it reads ScreenData from the intent, asks PlayerCenterViewModel
 * for the player-center response, and fills a header (photo, name, crests, score, match state,
 * points) and an EventAdapter list. The first events go to the adapter in batches of 75, one batch
 * a second apart. Live updates come through an observeForever observer on viewModel.liveEvents.
 * They are filtered by player id or match id before they change the list, score, minute, status or
 * points. Point animations run when the adapter reports a finished animation, through
 * applyPendingPoints. While a child screen opened through activityResultLauncher is showing,
 * awaitingResult makes onLiveEvent drop every update, and a RESULT_OK return reloads from the
 * backend.
 */
package com.jalnetix.bundesliga.ui.ixteLor.playerCenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.competitionSection.clubCenter.ClubCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.postMatchCorrections.PostMatchCorrectionsActivity
import app.ui.binding.PlayerCenterActivityBinding
import app.enums.FeatureFlag2
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveMatchGoalsChangedEvent
import app.events.LiveMatchStatusChangedEvent as LiveMatchStatusEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchPlayerEvent as LivePlayerEvent
import app.events.MatchEventsContainer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.livefeed.EventAdapter
import app.model.PlayerCenterData
import app.model.PlayerStatus
import app.model.PostMatchCorrections
import playercenter.EventAttribute
import playercenter.PlayerCenterViewModel
import api.response.MatchStatus
import api.response.PlayerCenterResponse
import api.response.mapToPlayerCenterData
import app.events.trackEvent
import app.util.ActivityTransitions
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.Success
import app.util.animateAlpha as animateFadeIn
import app.util.fadeAlphaWithCallbacks as animateFadeOut
import app.util.animatePointsWithOptions
import app.util.animatorListener
import app.util.formatDate
import app.util.getPointsAnimationDuration
import app.util.isCompactHeight
import app.util.isEventTypeInNegativeRange as isIgnoredEventType
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.orZero
import app.util.pulseScale as pulseText
import app.util.resolveColor
import app.util.screenHeight
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.setOnTransitionCompletedListener
import app.util.showToast
import app.util.toErrorData
import app.util.toMessage
import versioncheck.UpsellingBottomSheet
import java.util.Locale

class PlayerCenterActivity : AppCompatActivity() {

    companion object {
        /**
         * Events per step, both for the first setEvents call and for each later appendEvents call
         * in loadMorePlayerEvents.
         */
        private const val EVENTS_BATCH_SIZE = 75
        /**
         * Delay in milliseconds for every player event of a live batch except the first.
         */
        private const val LIVE_EVENT_DELAY = 350L
        /**
         * Interval between swaps of the result and status text while the header is collapsed.
         */
        private const val MS_TOGGLE_DELAY = 5_000L
        /**
         * Fade length used by both swap directions.
         */
        private const val MS_ANIMATION_DURATION = 500L

        /**
         * The ScreenData travels under the key "sd", the same key readScreenData reads, so both
         * must change together. A null ScreenData is allowed: the section then falls back to
         * COMPETITION and live events are still subscribed.
         */
        fun createIntent(
            from: Context,
            screenData: ScreenData?,
        ) = Intent(from, PlayerCenterActivity::class.java).apply {
            putExtra("sd", screenData)
        }
    }

    private lateinit var viewModel: PlayerCenterViewModel
    private lateinit var binding: PlayerCenterActivityBinding
    /**
     * Running sum of player points in the current live batch; handleLiveBatch resets it before
     * summing and applyPendingPoints clears it after the batch's last event.
     */
    private var pendingPoints = 0
    /**
     * Set by the coroutine that handles each live batch event, so it ends true only after the
     * batch's last event has gone through handlePlayerEvent; applyPendingPoints reads and clears
     * it.
     */
    var isLastBatch = false
    /**
     * Kept in a field so onDestroy can remove the same instance that observeViewModel registered.
     */
    private var liveEventObserver: Observer<LiveEvent>? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * True from the moment a child screen is launched until it returns RESULT_OK; while true,
     * onLiveEvent returns without handling anything.
     */
    private var awaitingResult = false
    /**
     * Created anew by each startToggleTimer call and set to null by resetResultToggle.
     */
    private var handler: Handler? = null
    private var toggleRunnable: Runnable? = null
    /**
     * Created on first access in setupRecyclerView; its animation-finished callback drives the
     * points animation through applyPendingPoints.
     */
    val eventsAdapter by lazy {
        EventAdapter(
            onAnimationFinished = ::applyPendingPoints,
            onCorrectionsClicked = { openPostMatchCorrections() },
        )
    }
    /**
     * openClubCenter returns early without launching anything when this is false.
     */
    private var canOpenClubCenter = true
    private var fromSection = NavigationSection.COMPETITION.section
    /**
     * Chooses the next swap: true runs animateToResultText, false runs animateToStatusText.
     */
    private var showResultText = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerCenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PlayerCenterViewModel::class.java]

        trackEvent(TrackingScreen.PLAYER_CENTER.eventName)

        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // call stays in onCreate.
        registerResultLauncher()
        setupRecyclerView()
        setupClickListeners()
        // Observers and the adapter are set up before readScreenData, because readScreenData
        // starts the load and the live subscription that deliver into them.
        observeViewModel()

        adjustToolbarHeight()
        readScreenData()
    }

    override fun onDestroy() {
        // Lifecycle-bound observers detach by themselves, but the observeForever one would keep
        // calling into this destroyed activity.
        liveEventObserver?.let {
            viewModel.liveEvents.removeObserver(it)
        }
        // The toggle runnable reposts itself, so without this it would keep animating the views of
        // a destroyed activity.
        toggleRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept awake only while the activity is in the foreground; onResume sets the
        // flag again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupRecyclerView() {
        binding.playerEventsList.layoutManager = LinearLayoutManager(this)
        binding.playerEventsList.adapter = eventsAdapter
    }

    private fun registerResultLauncher() {
        // Only RESULT_OK clears awaitingResult and triggers a reload. Any other result code leaves
        // awaitingResult true, so onLiveEvent keeps returning early.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    awaitingResult = false
                    viewModel.getDataFromBackend()
                }
            }
    }

    private fun loadHeaderImages(
        playerId: String,
        teamId: String,
    ) {
        // Loads the player's photo and falls back to the team image when the photo cannot be
        // shown.
        ImageLoader.loadPhotoWithPermission(
            context = binding.playerCenterImageView.context,
            photoUrl = ImageUrlUtils.getPlayerImageUrl(playerId),
            fallbackPhotoUrl = ImageUrlUtils.getTeamUrl(teamId),
            into = binding.playerCenterImageView,
        )
    }

    private fun adjustToolbarHeight() {
        // Chooses between two expanded toolbar heights based on the screen height; the cast
        // requires the app bar to be a direct child of a CoordinatorLayout.
        if (isCompactHeight(screenHeight())) {
            (binding.playerCenterAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams).height =
                resources.getDimensionPixelSize(R.dimen.manager_profile_toolbar_expanded_height_small)
        } else {
            (binding.playerCenterAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams).height =
                resources.getDimensionPixelSize(R.dimen.manager_profile_toolbar_expanded_height_large)
        }
    }

    private fun animateToResultText() {
        // Fades resultTextView from 1 to 0 and matchStatusTextView from 0 to 1 over 500 ms;
        // animateToStatusText does the reverse.
        binding.resultTextView.animateFadeOut(MS_ANIMATION_DURATION, 1f, 0f)
        binding.matchStatusTextView.animateFadeIn(MS_ANIMATION_DURATION, 0f, 1f)
    }

    /**
     * Called each time the motion layout finishes collapsing. The first swap happens after 5 s,
     * and the runnable then reposts itself every 5 s until resetResultToggle or onDestroy removes
     * it.
     */
    private fun startToggleTimer() {
        handler = Handler(Looper.getMainLooper())
        toggleRunnable =
            Runnable {
                if (showResultText) {
                    animateToResultText()
                } else {
                    animateToStatusText()
                }

                // Flipped after animating, so the ticks alternate: one fades the result out, the
                // next fades it back in, and so on.
                showResultText = !showResultText
                handler?.postDelayed(toggleRunnable as Runnable, MS_TOGGLE_DELAY)
            }
        handler?.postDelayed(toggleRunnable as Runnable, MS_TOGGLE_DELAY)
    }

    private fun animateToStatusText() {
        binding.matchStatusTextView.animateFadeOut(MS_ANIMATION_DURATION, 1f, 0f)
        binding.resultTextView.animateFadeIn(MS_ANIMATION_DURATION, 0f, 1f)
    }

    private fun forwardMatchStatus(matchStatusEvent: LiveMatchStatusEvent) {
        // A null status is ignored. Only half-time and full-time add a row to the list; other
        // statuses change the header only, through updateMatchStatus.
        val statusNumber = matchStatusEvent.matchStatus ?: return
        val status = statusNumber.toInt()

        if (status == MatchStatus.FIRST_HALF_FINISHED.status || status == MatchStatus.FINISHED.status) {
            eventsAdapter.addMatchStatusEvent(matchStatusEvent)
        }
    }

    private fun showClubSelectionDialog() {
        // Shown instead of the club center when openClubIfPermitted denies access.
        UpsellingBottomSheet(type = UpsellingBottomSheet.UpsellingType.CLUB_CENTER).showIn(supportFragmentManager)
    }

    /**
     * Event types for which isEventTypeInNegativeRange is true are skipped. An event with a
     * correctedEventId marks that earlier row as withdrawn. A post-match correction then adds its
     * points and applies the correction, even when it also names a corrected event. A plain
     * correction without that attribute only withdraws the old row and adds nothing. Any other
     * event becomes a new row.
     */
    fun handlePlayerEvent(liveEvent: LivePlayerEvent) {
        if (!isIgnoredEventType(liveEvent.eventTypeId)) {
            val isPostMatchCorrection = liveEvent.eventAttribute == EventAttribute.POST_MATCH_CORRECTION.type
            val isCorrectedEvent = liveEvent.correctedEventId != null

            if (isCorrectedEvent) {
                // Cannot be null here because isCorrectedEvent checked it; orEmpty only satisfies
                // the type.
                val correctedEventId = liveEvent.correctedEventId.orEmpty()
                eventsAdapter.markWithdrawn(correctedEventId)
            }

            if (isPostMatchCorrection) {
                viewModel.addPlayerPoints(liveEvent.playerPoints)
                eventsAdapter.applyCorrection(liveEvent)
            } else if (!isCorrectedEvent) {
                eventsAdapter.addEvent(liveEvent)
            }
        }
    }

    /**
     * Does nothing if the event has no points or the view model has no data yet. It records the
     * old total, the delta and the new total on the shared model before animating. For example,
     * total 10 and event -3 store pointsBeforeUpdate 10, pointsFromEvent -3 and points 7, and they
     * choose the stage_down background.
     */
    private fun animatePlayerPoints(newPlayerPoints: Int?) {
        newPlayerPoints?.let { pointsFromEvent ->
            viewModel.playerCenterData?.run {
                val oldPoints = points ?: 0

                pointsBeforeUpdate = oldPoints
                this.pointsFromEvent = pointsFromEvent
                points = oldPoints.plus(pointsFromEvent)

                // The background animation plays only while the motion layout is below 90%
                // progress.
                val shouldAnimateBackground = binding.motionLayout.progress < 0.9f

                if (shouldAnimateBackground) {
                    binding.playerBackgroundAnimationView.setAnimation(
                        if (pointsFromEvent < 0) R.raw.stage_down else R.raw.stage_up,
                    )
                }

                // The length of the animation depends on the size of the delta, and the same
                // length is used for the count and the pulse.
                val duration = getPointsAnimationDuration(pointsFromEvent).toLong()

                binding.playerPointsValueTextView.animatePointsWithOptions(
                    true,
                    duration,
                    oldPoints,
                    pointsFromEvent,
                    false,
                    false,
                    true,
                    animatorListener(
                        onStart = {
                            if (shouldAnimateBackground) {
                                // The background view is shown and started when the count begins;
                                // the callback set in setupClickListeners rewinds it and hides it
                                // when it ends.
                                with(binding.playerBackgroundAnimationView) {
                                    makeVisible()
                                    playAnimation()
                                }
                            }
                            binding.playerPointsValueTextView.pulseText(duration, 1.3f)
                        },
                        onEnd = {},
                    ),
                    false,
                )
            }
        }
    }

    private fun postSquadStatusEvent(
        status: Int?,
        matchId: String?,
    ) {
        // A null status, or any status other than these three, adds no row; the player status is
        // carried in the status slot of a match status event.
        if (status in
            listOf(
                PlayerStatus.START_11.status,
                PlayerStatus.ON_BENCH.status,
                PlayerStatus.NOT_IN_SQUAD.status,
            )
        ) {
            eventsAdapter.addMatchStatusEvent(LiveMatchStatusEvent(matchId, status, false))
        }
    }

    private fun observeViewModel() {
        // Each backend result, success or error, goes through onResultReceived.
        viewModel.matchOverviewState.observe(this) { result ->
            onResultReceived(result)
        }

        // The pair holds the correction event, which may be null, and the list of events built by
        // processPlayerEvents.
        viewModel.processedEvents.observe(this) { (correction, events) ->
            loadInitialEvents(events, correction)
        }

        liveEventObserver =
            object : Observer<LiveEvent> {
                override fun onChanged(value: LiveEvent) {
                    // Registered with observeForever, so it is not tied to this lifecycle and has
                    // to be removed by hand in onDestroy.
                    onLiveEvent(value)
                }
            }
        // observeForever keeps delivering while the activity is paused or stopped, so live updates
        // also reach the views in the background until onDestroy.
        liveEventObserver?.let { viewModel.liveEvents.observeForever(it) }
    }

    private fun openClubIfPermitted(clubId: String?) {
        // Users who are not subscribed are always allowed. Subscribed users need
        // TEAM_CENTER_ALL_MANAGERS, and a null currentUser counts as denied for them.
        val accessGranted =
            !viewModel.subscribed ||
                viewModel.currentUser?.hasPermission(
                    FeatureFlag2.TEAM_CENTER_ALL_MANAGERS,
                ) == true

        if (accessGranted) {
            openClubCenter(clubId = clubId)
        } else {
            showClubSelectionDialog()
        }
    }

    private fun readScreenData() {
        val screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getParcelableExtra exists from API 33; older devices use the
                // deprecated untyped form with the same "sd" key.
                intent?.getParcelableExtra("sd", ScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<ScreenData>("sd")
            }
        viewModel.screenData = screenData
        fromSection = screenData?.fromSection ?: NavigationSection.COMPETITION.section
        // The backend load always runs. Live events are subscribed only when there is no
        // selectedDay, which includes a null ScreenData, so a page opened for a chosen matchday
        // shows static data.
        viewModel.getDataFromBackend()
        if (screenData?.selectedDay == null) {
            viewModel.subscribeToLiveEvents()
        }
    }

    /**
     * Replaces the points and match header with the pre-match layout. matchStatusGroup becomes
     * invisible rather than gone, so it keeps its space.
     */
    private fun showUpcomingMatch(
        date: String?,
        hostClubId: String,
        guestClubId: String,
    ) {
        with(binding) {
            playerPointsValueTextView.makeGone()
            matchStatusGroup.makeInvisible()
            preMatchLayout.root.makeVisible()
            ImageLoader.loadSvg(
                view = preMatchLayout.hostClubLogo,
                photoUrl = ImageUrlUtils.getTeamCrestUrl(hostClubId),
            )
            ImageLoader.loadSvg(
                view = preMatchLayout.guestClubLogo,
                photoUrl = ImageUrlUtils.getTeamCrestUrl(guestClubId),
            )
            // The date is parsed with a UTC pattern of the form 2024-05-18T13:30:00Z; a null date
            // leaves the previous text in place.
            date?.let {
                preMatchLayout.matchDate.text =
                    this@PlayerCenterActivity.formatDate(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    )
            }
        }
    }

    private fun formatLiveStatus(matchLiveTimeFormatted: String?): String {
        // Joins the live label and the minute, filled into its string resource, with one space; a
        // null minute is shown as "0".
        val liveText = getString(R.string.fixture_details__live)
        val minuteText =
            String.format(
                Locale.getDefault(),
                binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
                matchLiveTimeFormatted ?: "0",
            )
        return "$liveText $minuteText"
    }

    private fun updateMatchHeader(
        matchStatus: Int?,
        points: Int?,
        matchLiveTimeFormatted: String?,
        clubOneId: String,
        clubTwoId: String,
        clubOneGoals: Int?,
        clubTwoGoals: Int?,
        isLive: Boolean,
    ) {
        // Stores isLive on the view model, swaps the pre-match layout for the match header and
        // shows the points, with null points shown as 0.
        with(binding) {
            viewModel.isLive = isLive
            matchStatusGroup.makeVisible()
            preMatchLayout.root.makeGone()
            playerPointsValueTextView.makeVisible()
            playerPointsValueTextView.text = points.orZero().toString()

            ImageLoader.loadSvg(
                view = hostClubImageView,
                photoUrl = ImageUrlUtils.getTeamCrestUrl(clubOneId),
            )
            ImageLoader.loadSvg(
                view = guestClubImageView,
                photoUrl = ImageUrlUtils.getTeamCrestUrl(clubTwoId),
            )

            // Null goals are shown as 0 on either side.
            resultTextView.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.team_center_result_format),
                    clubOneGoals.orZero(),
                    clubTwoGoals.orZero(),
                )

            if (isLive) {
                // While live, half-time shows its own label instead of a minute, and both cases
                // use the alert color. A finished or otherwise non-live match shows the end-result
                // label in the secondary color.
                matchStatusTextView.text =
                    if (matchStatus == MatchStatus.FIRST_HALF_FINISHED.status) {
                        getString(R.string.live_half_time)
                    } else {
                        formatLiveStatus(matchLiveTimeFormatted ?: "0")
                    }

                matchStatusTextView.setTextColor(resolveColor(R.color.kb4_alert))
            } else {
                matchStatusTextView.setTextColor(resolveColor(R.color.kb4_secondary))
                matchStatusTextView.text = getString(R.string.player_center__end_result)
            }
        }
    }

    private fun updateHeaderForStatus(playerCenterData: PlayerCenterData) {
        // NONE shows the pre-match layout. The three live statuses show the live header. Any other
        // value, such as finished, shows the end-result header.
        when (playerCenterData.matchStatus) {
            MatchStatus.NONE.status -> {
                showUpcomingMatch(
                    date = playerCenterData.matchTimeDate,
                    hostClubId = playerCenterData.clubOneId.orEmpty(),
                    guestClubId = playerCenterData.clubTwoId.orEmpty(),
                )
            }

            MatchStatus.STARTED.status,
            MatchStatus.FIRST_HALF_FINISHED.status,
            MatchStatus.SECOND_HALF_STARTED.status,
            -> {
                updateMatchHeader(
                    matchStatus = playerCenterData.matchStatus,
                    points = playerCenterData.points,
                    matchLiveTimeFormatted = playerCenterData.matchLiveTimeFormatted,
                    clubOneId = playerCenterData.clubOneId.orEmpty(),
                    clubTwoId = playerCenterData.clubTwoId.orEmpty(),
                    clubOneGoals = playerCenterData.clubOneGoals,
                    clubTwoGoals = playerCenterData.clubTwoGoals,
                    isLive = true,
                )
            }

            else -> {
                // Status and minute are passed as null because the non-live branch of
                // updateMatchHeader does not read them.
                updateMatchHeader(
                    matchStatus = null,
                    points = playerCenterData.points,
                    matchLiveTimeFormatted = null,
                    clubOneId = playerCenterData.clubOneId.orEmpty(),
                    clubTwoId = playerCenterData.clubTwoId.orEmpty(),
                    clubOneGoals = playerCenterData.clubOneGoals,
                    clubTwoGoals = playerCenterData.clubTwoGoals,
                    isLive = false,
                )
            }
        }
    }

    private fun onPlayerCenterLoaded(response: PlayerCenterResponse) {
        with(response) {
            // The view model is updated before anything else; processPlayerEvents comes last and
            // eventually emits processedEvents, which reaches loadInitialEvents.
            viewModel.updateMatchOverview(response)
            val data = response.mapToPlayerCenterData()

            loadHeaderImages(playerId = data.id.orEmpty(), teamId = data.teamId.orEmpty())
            binding.playerNameTextView.text = data.name.orEmpty()
            // Adds the squad-status row before the event list is filled.
            postSquadStatusEvent(data.playerMatchDayStatus, data.matchId)
            updateHeaderForStatus(data)
            viewModel.processPlayerEvents(data.events)
        }
    }

    private fun onResultReceived(result: LoadResult<PlayerCenterResponse>) {
        when (result) {
            is Success -> onPlayerCenterLoaded(result.data)
            is ErrorResult -> result.error.showError()
        }
    }

    /**
     * A null error does nothing. Otherwise the error is sent to CrashReporter and also shown as a
     * toast built from its error data.
     */
    private fun Throwable?.showError() {
        if (this == null) return
        CrashReporter.e(this)
        val message = this@PlayerCenterActivity.toMessage(toErrorData(this))
        showToast(message)
    }

    private fun loadInitialEvents(
        events: List<LivePlayerEvent>,
        correctionEvent: LivePlayerEvent?,
    ) {
        // The correction event, if any, goes first in the list.
        val combinedEvents = mutableListOf<LivePlayerEvent>().apply {
            addAll(events)
            if (correctionEvent != null) add(0, correctionEvent)
        }
        // For 180 events plus one correction, rows 0 to 74 are set now, rows 75 to 149 are added
        // after 1 s and rows 150 to 180 after 2 s. An empty list skips setEvents, so the adapter
        // keeps what it had.
        val batchSize = EVENTS_BATCH_SIZE.coerceAtMost(combinedEvents.size)
        // initialEvents and every later batch are subList views of combinedEvents, so
        // combinedEvents must not change afterwards.
        val initialEvents = combinedEvents.subList(0, batchSize)
        if (initialEvents.isNotEmpty()) {
            eventsAdapter.setEvents(events = initialEvents)
        }
        loadMorePlayerEvents(
            playerEvents = combinedEvents,
            currentIndex = batchSize,
            batchEventsCount = batchSize + EVENTS_BATCH_SIZE,
        )
    }

    private fun handleLiveBatch(liveEvent: MatchEventsContainer) {
        // A container whose parsed items are null is ignored. The casts rely on payloadType
        // matching the item's class; a mismatch would throw a ClassCastException.
        liveEvent.itemsParsed?.let { items ->
            val playerEvents = mutableListOf<LivePlayerEvent>()
            var statusEvent: LiveMatchStatusEvent? = null
            var goalsEvent: LiveMatchGoalsChangedEvent? = null
            var timeEvent: LiveMatchTimeChangedEvent? = null

            items.forEach { base ->
                when (base.payloadType) {
                    LiveEventType.PlayerEvent.type -> {
                        (base as LivePlayerEvent).also { event ->
                            val playerId = event.playerId
                            // Only events for the player shown on this page are kept, in the order
                            // they came.
                            if (playerId == viewModel.screenData?.playerId) {
                                playerEvents.add(event)
                            }
                        }
                    }

                    LiveEventType.MatchStatusChanged.type -> {
                        (base as LiveMatchStatusEvent).also { event ->
                            if (event.matchId == viewModel.playerCenterData?.matchId) statusEvent = event
                        }
                    }

                    LiveEventType.MatchMinuteChanged.type -> {
                        (base as LiveMatchTimeChangedEvent).also { event ->
                            if (event.matchId == viewModel.playerCenterData?.matchId) timeEvent = event
                        }
                    }

                    LiveEventType.MatchGoalsChanged.type -> {
                        (base as LiveMatchGoalsChangedEvent).also { event ->
                            if (event.matchId == viewModel.playerCenterData?.matchId) goalsEvent = event
                        }
                    }

                    else -> Unit
                }
            }

            if (playerEvents.isNotEmpty()) {
                pendingPoints = 0
                // pendingPoints holds the sum of the whole batch until applyPendingPoints resets
                // it. For events worth 2, -1 and 4, it holds 5. The first event is
                // handled at once. Every later one waits the same LIVE_EVENT_DELAY, so they run
                // together rather than spaced apart.
                playerEvents.forEachIndexed { index, event ->
                    pendingPoints += event.playerPoints ?: 0
                    val offset = if (index == 0) 0L else LIVE_EVENT_DELAY
                    lifecycleScope.launch {
                        delay(offset)
                        handlePlayerEvent(event)
                        // Set after handlePlayerEvent returns. Coroutines on lifecycleScope are
                        // cancelled when the activity is destroyed, so events still waiting are
                        // then dropped.
                        isLastBatch = index == playerEvents.lastIndex
                    }
                }
            }

            // These header updates run at once, before the delayed player events of the same batch
            // are handled.
            statusEvent?.let(::updateMatchStatus)
            goalsEvent?.let(::updateGoals)
            timeEvent?.let(::updateMatchTime)
        }
    }

    private fun updateGoals(event: LiveMatchGoalsChangedEvent) {
        // Updates for other matches, or updates that come before the data has loaded, are ignored.
        // The goals are stored on the model so later header redraws use them, and only the score
        // text is rewritten here.
        if (event.matchId == viewModel.playerCenterData?.matchId) {
            viewModel.playerCenterData?.let { data ->
                data.clubOneGoals = event.clubOneGoals
                data.clubTwoGoals = event.clubTwoGoals
                binding.resultTextView.text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.team_center_result_format),
                        data.clubOneGoals.orZero(),
                        data.clubTwoGoals.orZero(),
                    )
            }
        }
    }

    private fun updateMatchTime(event: LiveMatchTimeChangedEvent) {
        if (event.matchId == viewModel.playerCenterData?.matchId) {
            viewModel.playerCenterData?.let { data ->
                data.matchLiveTimeFormatted = event.matchTimeDate
                if (data.matchStatus == MatchStatus.STARTED.status ||
                    data.matchStatus == MatchStatus.SECOND_HALF_STARTED.status
                ) {
                    binding.matchStatusTextView.text =
                        formatLiveStatus(event.matchTimeDate ?: "0")
                }
            }
        }
    }

    private fun updateMatchStatus(event: LiveMatchStatusEvent) {
        if (event.matchId == viewModel.playerCenterData?.matchId) {
            viewModel.playerCenterData?.let {
                // The status is stored before the header is redrawn, so updateHeaderForStatus
                // chooses its branch by the new value. For example, FINISHED adds a list row and
                // switches the header to the end-result label.
                it.matchStatus = event.matchStatus
                forwardMatchStatus(event)
                updateHeaderForStatus(it)
            }
        }
    }

    private fun handlePlayerLiveEvent(liveEvent: LivePlayerEvent) {
        // A single live player event counts only when it is for this page's player.
        if (liveEvent.playerId == viewModel.screenData?.playerId) {
            handlePlayerEvent(liveEvent)
        }
    }

    fun onLiveEvent(liveEvent: LiveEvent?) {
        // Events that come while awaitingResult is true are dropped, not queued; the reload after
        // RESULT_OK brings the data up to date. LiveEvent types not listed below are ignored.
        if (liveEvent == null || awaitingResult) return
        when (liveEvent) {
            is LivePlayerEvent -> handlePlayerLiveEvent(liveEvent)
            is MatchEventsContainer -> handleLiveBatch(liveEvent)
            is LiveMatchStatusEvent -> updateMatchStatus(liveEvent)
            is LiveMatchGoalsChangedEvent -> updateGoals(liveEvent)
            is LiveMatchTimeChangedEvent -> updateMatchTime(liveEvent)
        }
    }

    fun loadMorePlayerEvents(
        playerEvents: List<LivePlayerEvent>,
        currentIndex: Int,
        batchEventsCount: Int,
    ) {
        // The chain stops once currentIndex reaches the list size; batchEventsCount is the
        // exclusive end index of the next batch.
        if (currentIndex >= playerEvents.size) {
            return
        }

        lifecycleScope.launch {
            delay(1_000)
            val endIndex = batchEventsCount.coerceAtMost(playerEvents.size)
            val batch = playerEvents.subList(currentIndex, endIndex)
            eventsAdapter.appendEvents(batch)
            // Each step starts the next one from its own coroutine, so batches keep coming one
            // second apart.
            loadMorePlayerEvents(playerEvents, endIndex, endIndex + EVENTS_BATCH_SIZE)
        }
    }

    private fun openClubCenter(clubId: String?) {
        // awaitingResult is set before launching, so live updates stop while the club center is
        // open.
        if (!canOpenClubCenter) return
        awaitingResult = true
        // Writes the club id into the view model's ScreenData before passing it; a null ScreenData
        // leaves nothing set and is passed as null.
        viewModel.screenData?.teamId = clubId
        activityResultLauncher.launchWithTransition(
            this,
            ClubCenterActivity.createIntent(this, viewModel.screenData),
        )
    }

    private fun openPlayerProfile() {
        awaitingResult = true
        activityResultLauncher.launchWithTransition(
            this,
            PlayerProfileDetailsActivity.createIntent(this, viewModel.screenData),
        )
    }

    private fun openPostMatchCorrections() {
        // Returns without opening anything, and without setting awaitingResult, when the view
        // model has no data or no events. A list with no corrections still opens the screen.
        val correctionEvents =
            viewModel.playerCenterData?.events
                ?.filterTo(ArrayList()) {
                    it.eventAttribute == EventAttribute.POST_MATCH_CORRECTION.type
                } ?: return

        awaitingResult = true
        activityResultLauncher.launchWithTransition(
            this,
            PostMatchCorrectionsActivity.createIntent(
                this,
                PostMatchCorrections(correctionEvents),
            ),
        )
    }

    private fun resetResultToggle() {
        // Stops the repeating swap and puts both texts back at full opacity, so neither is left
        // faded out.
        toggleRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        toggleRunnable = null
        binding.matchStatusTextView.alpha = 1f
        binding.resultTextView.alpha = 1f
    }

    private fun setupClickListeners() {
        // The back icon and the system back go through the same finishWithResult.
        binding.backIconImageView.setOnClickAction {
            finishWithResult()
        }

        onBackPressedDispatcher.addCallback(this) {
            finishWithResult()
        }

        binding.motionLayout.setOnClickAction {
            openPlayerProfile()
        }

        // The pre-match and live crests of each club open the same club; the ids come from the
        // view model.
        binding.preMatchLayout.hostClubLogo.setOnClickAction {
            openClubIfPermitted(viewModel.clubOneId)
        }

        binding.hostClubImageView.setOnClickAction {
            openClubIfPermitted(viewModel.clubOneId)
        }

        binding.preMatchLayout.guestClubLogo.setOnClickAction {
            openClubIfPermitted(viewModel.clubTwoId)
        }

        binding.guestClubImageView.setOnClickAction {
            openClubIfPermitted(viewModel.clubTwoId)
        }

        binding.motionLayout.setOnTransitionCompletedListener { currentId ->
            when (currentId) {
                // Collapsing starts the swap timer; any other end state shows both texts and stops
                // the timer.
                R.id.collapsed -> startToggleTimer()
                else -> {
                    binding.matchStatusTextView.makeVisible()
                    binding.resultTextView.makeVisible()
                    resetResultToggle()
                }
            }
        }

        with(binding.playerBackgroundAnimationView) {
            // Rewinds and hides the background animation when it ends, ready for the next points
            // change.
            setOnAnimationCallbacks(
                onAnimationEnd = {
                    cancelAnimation()
                    progress = 0f
                    makeGone()
                },
            )
        }
    }

    // Each animated player event adds its own points to the shown total.
    private fun applyPendingPoints(event: LiveEvent) {
        (event as? LivePlayerEvent)?.let {
            // Every event animates its own points, so a live batch adds up to its sum. When the
            // last event of a live batch has been handled, both fields are reset so the next
            // batch starts from zero.
            if (pendingPoints != 0 && isLastBatch) {
                // Both branches animate this event's own points. The reset is taken only when
                // pendingPoints is non-zero and the coroutine for the batch's last event has
                // already set isLastBatch, so a batch such as 3 and -3 leaves isLastBatch true.
                animatePlayerPoints(it.playerPoints)
                pendingPoints = 0
                isLastBatch = false
            } else {
                animatePlayerPoints(it.playerPoints)
            }
        }
    }

    private fun finishWithResult() {
        // Always returns RESULT_OK with an empty intent, so a caller using the same reload pattern
        // refreshes its data.
        setResult(RESULT_OK, Intent())
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }
}
