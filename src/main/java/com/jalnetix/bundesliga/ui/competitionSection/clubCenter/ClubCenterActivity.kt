package com.jalnetix.bundesliga.ui.competitionSection.clubCenter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import ui.clubcenter.ClubCenterViewModel
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveMatchGoalsChangedEvent
import app.events.LiveMatchStatusChangedEvent as LiveMatchStatusEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent as LivePlayerEvent
import app.fantasy.PlayerAdapter
import app.model.ClubCenterPlayer
import app.model.CompetitionClub as ClubTeamEntry
import app.model.mapToAppConfigData
import app.ui.binding.ClubCenterBinding
import api.response.ClubCenterResponse
import api.response.MatchStatus
import app.util.ActivityTransitions
import app.util.BudgetFormatter
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.LoadResult
import app.util.isEventTypeInNegativeRange
import app.util.Success
import app.util.dpToPx
import app.util.findCompetition
import app.util.formatDate
import app.util.formatPlacement
import app.util.getPointsAnimationDuration
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnClickAction
import app.util.showToast
import app.enums.NavigationSection
import app.enums.TrackingScreen
import app.events.trackEvent
import java.util.Locale

/**
 * Club center screen.
 * Shows the club's match, match day points, placement and players and applies live events to them.
 * Player point events that arrive while an animation is running wait in a pending list.
 * Keeps the screen on while the club center is visible.
 */
class ClubCenterActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds Intent.
         *
         * @param from Context.
         * @param screenData screenData for ClubCenterActivity.
         *
         * @return Intent.
         */
        fun createIntent(from: Context, screenData: ScreenData?): Intent {
            // The key "sd" must match the one read in readScreenDataExtras.
            return Intent(from, ClubCenterActivity::class.java).apply {
                // screenData parcelable
                putExtra("sd", screenData)
            }
        }
    }

    private lateinit var binding: ClubCenterBinding
    private lateinit var viewModel: ClubCenterViewModel
    private lateinit var clubCenterAdapter: PlayerAdapter
    private var itemAnimator: DefaultItemAnimator? = null
    private var liveEventObserver: Observer<LiveEvent>? = null

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var animationDuration = 0L
    private var lastPlacement = 0L
    private var suppressLiveUpdates = false // flag to suppress live updates for this activity
    private var isLiveMatchDay = false // true while the pre-match banner is shown
    private var teamId: String? = null

    private var blinkHandler: Handler? = null
    private var blinkRunnable: Runnable? = null

    private var toolbarCollapsed = false
    private var showFirstStatus = true

    private var animateNextPlayer = true

    private var pendingPlayers = ArrayList<LivePlayerEvent>()

    private var fromSection = NavigationSection.COMPETITION.section

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding and layout
        binding = ClubCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        trackEvent(TrackingScreen.CLUB_CENTER.eventName)
        // ViewModel
        viewModel = ViewModelProvider(this).get(ClubCenterViewModel::class.java)

        // read data
        readScreenDataExtras()

        // create adapter
        setupAdapter()

        // register activity result
        registerActivityResult()

        // setup views
        setupRecyclerView()

        // click listeners
        setupClickListeners()

        // AppBar listener
        setupAppBarListener()

        // observe ViewModel LiveData
        observeViewModel()
    }

    /**
     * Handles click on player card.
     *
     * @param player Player that was tapped.
     */
    private fun onPlayerTapped(player: ClubCenterPlayer) {
        clubCenterAdapter.moveClubCenterPlayer(player)
    }

    /**
     * Called when the adapter has applied a player's event.
     * Adds the player's points to the club and shows the next pending event.
     *
     * @param player Player that was updated.
     */
    private fun onPlayerUpdated(player: ClubCenterPlayer) {

        // The club total is raised only here, once the adapter reports the player's update. Each
        // finished update then starts the next pending event, so queued events play one after
        // another.
        applyPlayerPoints(player.pointsFromEvent)

        clubCenterAdapter.resetAnimationState(player = player)

        // enable animation
        animateNextPlayer = true

        showNextPendingPlayer()
    }

    override fun onPause() {
        super.onPause()
        // allow the screen to turn off again
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Finishes activity with RESULT_OK.
     */
    private fun finishWithResult() {
        // Both the back arrow and system back return RESULT_OK.
        setResult(RESULT_OK, Intent())
        ActivityTransitions.closeWithTransition(this, ActivityTransitions.ExitTransition.NATURAL)
    }

    override fun onResume() {
        super.onResume()
        // keep screen always on while club center is visible
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        stopBlinking()
        liveEventObserver?.let { viewModel.liveEvents.removeObserver(it) }
        liveEventObserver = null
        super.onDestroy()
    }

    /**
     * Opens PlayerCenterActivity.
     *
     * @param playerId playerId to pass to player center.
     */
    private fun openPlayerCenter(playerId: String?) {

        // The id is written into the shared screenData before the intent is built, because the
        // player center receives that same object.
        if (playerId != null) {

            // vm player id
            viewModel.screenData?.playerId = playerId

            // prevent live updates from UI
            suppressLiveUpdates = true

            val intent = PlayerCenterActivity.createIntent(
                this,
                viewModel.screenData
            )

            activityResultLauncher.launchWithTransition(this, intent)
        }
    }

    /**
     * Binds ClubCenterActivity UI to the response.
     */
    private fun bindClubCenter(response: ClubCenterResponse?) {

        if (response != null) {

            // live events are only subscribed to for the current match day
            val shouldTrackLiveEvents = viewModel.screenData?.isCurrentMatchDay == true

            // Subscribes only on the current match day and only for members. Other days show the
            // loaded data without live events.
            if (shouldTrackLiveEvents) {
                if (viewModel.isMember()) {
                    viewModel.subscribeToLiveEvents()
                }
            }

            val pointsAndRankingLabel = getString(R.string.club_center__club_ranking)
            binding.clubStats.clubRankingLayout.statisticLabelTextView.text = pointsAndRankingLabel

            // update viewModel
            viewModel.saveResponse(response)

            // live updates may be applied again
            suppressLiveUpdates = false

            // set response.match
            clubCenterAdapter.setMatch(response.match)

            clubCenterAdapter.setTeamId(response.teamId)

            // team name labels
            bindTeamName(teamName = response.teamName)

            val matchStatus = response.match?.matchStatus
            setPlayersListVisibility(matchStatus)

            // score header
            bindMatchHeader(response)

            // A null status counts as no match too: the ranking shows "-", points are hidden and
            // players are not assigned.
            val hasMatchForClub = matchStatus != null && matchStatus != MatchStatus.NONE.status

            if (hasMatchForClub) {

                // adjust placement
                updatePlacement(response.placement, response.allClubs)

                // matchday label
                bindPointsMatchDay(response.pointsMatchDay)

                clubCenterAdapter.setPlayers(response.clubPlayers ?: arrayListOf())
            } else {
                val noDataPlaceholder = "-"
                binding.clubStats.clubRankingLayout.statisticValueTextView.text = noDataPlaceholder
                binding.pointsTextView.visibility = View.GONE // hide points
            }
        }
    }

    /**
     * Show/Hide the players recycler view
     */
    private fun setPlayersListVisibility(matchStatus: Int?) {

        val shouldHideRecycler = matchStatus == MatchStatus.NONE.status

        if (shouldHideRecycler) {
            binding.playersRecyclerView.makeGone()
        } else {
            binding.playersRecyclerView.makeVisible()
        }
    }

    /**
     * Recalculates the club's placement from the match day points of all clubs
     * and shows it unless the pre-match banner is shown.
     */
    private fun updatePlacement(placementMatchDay: Int?, allClubs: ArrayList<ClubTeamEntry>?) {

        val defaultPlacementIfNotFound = placementMatchDay?.toLong()?.minus(1L) ?: 0L

        val sortedClubs = ArrayList<ClubTeamEntry>()

        if (allClubs != null) {
            // descending by match day points, ties broken by team name
            val comparator = compareByDescending<ClubTeamEntry> { it.kickbaseMatchDayPoints ?: 0L }
                .thenBy { it.teamName }

            // Sorting is descending by points, with null counted as 0, and ties go to team name
            // ascending. The club's index in this order plus 1 is its placement. Example: A 120, B
            // 80, C 80 puts team C at index 2, placement 3.
            val sortedList = allClubs.sortedWith(comparator)

            sortedClubs.addAll(sortedList)
        }

        var adjustedPlacementMatchDay = defaultPlacementIfNotFound

        sortedClubs.forEachIndexed { index, clubTeamEntry ->

            if (clubTeamEntry.teamId == teamId) {
                adjustedPlacementMatchDay = index.toLong()
            }
        }

        // placement is 1-based
        adjustedPlacementMatchDay += 1

        // apply only changed value
        if (lastPlacement != adjustedPlacementMatchDay) {

            // lastPlacement starts at 0, so the first computed placement is always written. It is
            // stored even when the label is skipped below.
            lastPlacement = adjustedPlacementMatchDay

            // While the pre-match banner shows (isLiveMatchDay true), the ranking label is left
            // unchanged.
            val shouldAdjustPlacementLabel = isLiveMatchDay.not()

            if (shouldAdjustPlacementLabel) {
                binding.clubStats.clubRankingLayout.statisticValueTextView.text = formatPlacement(adjustedPlacementMatchDay)
            }
        }
    }

    /**
     * Binds the collapsed toolbar's match header and the club stats banner
     * for a scheduled, live or finished match.
     */
    private fun bindMatchHeader(clubCenterResponse: ClubCenterResponse) {

        val match = clubCenterResponse.match ?: return

        // toolbar logos
        ImageLoader.loadSvg(binding.liveScore.hostClubLogo, ImageUrlUtils.getTeamCrestUrl(match.firstTeamId.orEmpty()))
        ImageLoader.loadSvg(binding.liveScore.guestClubLogo, ImageUrlUtils.getTeamCrestUrl(match.secondTeamId.orEmpty()))

        var statusColor = R.color.kb4_secondary

        val matchStatus = match.matchStatus

        // These two texts fill the toolbar views that startBlinking alternates. Before kick-off
        // the second holds the kick-off date and the first "- : -".
        val textStatus: String
        val textScore: String

        if (matchStatus == MatchStatus.NONE.status) {
            bindPreMatchInfo(
                date = match.matchDate,
                hostClubId = match.firstTeamId,
                guestClubId = match.secondTeamId
            )

            // The date text is expected with a literal Z suffix. A null date leaves an empty
            // string.
            textScore = match.matchDate?.let { formatDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'") } ?: ""
            textStatus = "- : -"

        } else {

            // Any status other than NONE and these three live states, including unknown values, is
            // treated as finished.
            val isLiveMatch =
                matchStatus == MatchStatus.STARTED.status ||
                matchStatus == MatchStatus.FIRST_HALF_FINISHED.status ||
                matchStatus == MatchStatus.SECOND_HALF_STARTED.status

            if (isLiveMatch) {

                bindLiveScore(
                    matchStatus = match.matchStatus,
                    matchLiveTimeFormatted = match.matchLiveTimeFormatted,
                    clubOneId = match.firstTeamId,
                    clubTwoId = match.secondTeamId,
                    clubOneGoals = match.firstTeamGoals,
                    clubTwoGoals = match.secondTeamGoals
                )

                val isHalfTime = match.matchStatus == MatchStatus.FIRST_HALF_FINISHED.status

                // The alert color is used only for a running minute. Half-time and end result keep
                // the secondary color.
                if (isHalfTime) {
                    val halftimeText = getString(R.string.live_half_time)
                    textStatus = halftimeText
                } else {
                    // live minute in alert color
                    statusColor = R.color.kb4_alert
                    textStatus = buildLiveStatusText(match.matchLiveTimeFormatted)
                }

            } else {

                // game finished
                bindPostMatchScore(
                    clubOneId = match.firstTeamId,
                    clubTwoId = match.secondTeamId,
                    clubOneGoals = match.firstTeamGoals,
                    clubTwoGoals = match.secondTeamGoals
                )

                val endResultText = getString(R.string.club_center__end_result)
                textStatus = endResultText
            }

            val locale = Locale.getDefault()
            val pattern = getString(R.string.score_format)
            // Missing goals show as 0.
            val clubOneGoals = match.firstTeamGoals?.toString() ?: "0"
            val clubTwoGoals = match.secondTeamGoals?.toString() ?: "0"

            val localizedScore = String.format(
                locale,
                pattern,
                clubOneGoals,
                clubTwoGoals
            )

            textScore = localizedScore
        }

        // set text
        binding.liveScore.apply {

            // make color
            val textColor = matchStatusFirstText.context.resolveColor(statusColor)

            // apply color
            matchStatusFirstText.setTextColor(textColor)

            matchStatusFirstText.text = textStatus
            matchStatusSecondText.text = textScore
        }
    }

    /**
     * Starts alternating the two status texts of the collapsed toolbar every 5 seconds.
     */
    private fun startBlinking() {
        // Both posts use the same Runnable object, so removeCallbacks in stopBlinking cancels
        // whichever post is pending.
        blinkHandler = Handler(Looper.getMainLooper())
        blinkRunnable = Runnable {
            binding.liveScore.apply {

                if (showFirstStatus) {
                    matchStatusFirstText.makeGone()
                    matchStatusSecondText.makeVisible()
                } else {
                    matchStatusFirstText.makeVisible()
                    matchStatusSecondText.makeGone()
                }
                showFirstStatus = !showFirstStatus
            }

            // loop
            blinkHandler?.postDelayed(blinkRunnable!!, 5000)
        }
        // The first toggle happens 5 s after collapse, not at once. showFirstStatus is not reset
        // on stop, so a later start continues the alternation where it left off.
        blinkHandler?.postDelayed(blinkRunnable!!, 5000)
    }

    /**
     * Stops blinking.
     */
    private fun stopBlinking() {
        blinkRunnable?.let { blinkHandler?.removeCallbacks(it) }
        blinkRunnable = null
        blinkHandler = null
    }

    /**
     * A missing minute is shown as "0".
     */
    private fun buildLiveStatusText(matchLiveTimeFormatted: String?): String {

        val label = getString(R.string.fixture_details__live)

        val minuteLabel = String.format(
            Locale.getDefault(),
            binding.root.resources.getString(R.string.team_center__player__live_formatted_minute),
            matchLiveTimeFormatted ?: "0"
        )

        val liveStatusText = "$label $minuteLabel"

        return liveStatusText
    }

    /**
     * Binds live score.
     */
    private fun bindLiveScore(
        matchStatus: Int?,
        matchLiveTimeFormatted: String?,
        clubOneId: String?,
        clubTwoId: String?,
        clubOneGoals: Int?,
        clubTwoGoals: Int?
    ) {
        // show live banner only
        isLiveMatchDay = false
        binding.clubStats.clubPreMatchLayout.root.makeGone()
        binding.clubStats.clubPostMatchLayout.root.makeGone()
        binding.clubStats.clubLiveMatchLayout.root.makeVisible()

        // logos
        ImageLoader.loadSvg(binding.clubStats.clubLiveMatchLayout.hostLogo, ImageUrlUtils.getTeamCrestUrl(clubOneId.orEmpty()))
        ImageLoader.loadSvg(binding.clubStats.clubLiveMatchLayout.guestLogo, ImageUrlUtils.getTeamCrestUrl(clubTwoId.orEmpty()))

        // scores
        binding.clubStats.clubLiveMatchLayout.hostGoalsText.text = clubOneGoals?.toString() ?: "0"
        binding.clubStats.clubLiveMatchLayout.guestGoalsText.text = clubTwoGoals?.toString() ?: "0"

        // time
        if (matchStatus == MatchStatus.FIRST_HALF_FINISHED.status) {
            binding.clubStats.clubLiveMatchLayout.minuteText.text = getString(R.string.live_half_time)
        } else {
            binding.clubStats.clubLiveMatchLayout.minuteText.text = buildLiveStatusText(matchLiveTimeFormatted)
        }
    }

    /**
     * Binds post match score.
     */
    private fun bindPostMatchScore(clubOneId: String?, clubTwoId: String?, clubOneGoals: Int?, clubTwoGoals: Int?) {
        // show post match banner only
        isLiveMatchDay = false
        binding.clubStats.clubPreMatchLayout.root.makeGone()
        binding.clubStats.clubLiveMatchLayout.root.makeGone()
        binding.clubStats.clubPostMatchLayout.root.makeVisible()

        // logos
        ImageLoader.loadSvg(binding.clubStats.clubPostMatchLayout.hostClubLogoImageView, ImageUrlUtils.getTeamCrestUrl(clubOneId.orEmpty()))
        ImageLoader.loadSvg(binding.clubStats.clubPostMatchLayout.guestClubLogoImageView, ImageUrlUtils.getTeamCrestUrl(clubTwoId.orEmpty()))

        // scores
        binding.clubStats.clubPostMatchLayout.hostClubGoalsTextView.text = clubOneGoals?.toString() ?: "0"
        binding.clubStats.clubPostMatchLayout.guestClubGoalsTextView.text = clubTwoGoals?.toString() ?: "0"
    }

    /**
     * Binds pre match time and teams.
     */
    private fun bindPreMatchInfo(date: String?, hostClubId: String?, guestClubId: String?) {
        // show pre match banner only
        isLiveMatchDay = true
        // Sets isLiveMatchDay to true, which keeps updatePlacement from writing the ranking label.
        binding.clubStats.clubLiveMatchLayout.root.makeGone()
        binding.clubStats.clubPostMatchLayout.root.makeGone()
        binding.clubStats.clubPreMatchLayout.root.makeVisible()

        // logos
        ImageLoader.loadSvg(binding.clubStats.clubPreMatchLayout.hostClubLogoImageView, ImageUrlUtils.getTeamCrestUrl(hostClubId.orEmpty()))
        ImageLoader.loadSvg(binding.clubStats.clubPreMatchLayout.guestClubLogoImageView, ImageUrlUtils.getTeamCrestUrl(guestClubId.orEmpty()))

        // date
        date?.let {
            val pretMatchFormattedDate = formatDate(
                it,
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            binding.clubStats.clubPreMatchLayout.matchDateTextView.text = pretMatchFormattedDate
        }
    }

    /**
     * Binds "points for match day" label.
     *
     * @param pointsMatchDay Points for match day to bind.
     */
    private fun bindPointsMatchDay(pointsMatchDay: Int?) {

        val playerPointsFormat = getString(R.string.player_points_format)

        val pointsFormatted = BudgetFormatter.formatPoints(
            format = playerPointsFormat,
            points = pointsMatchDay ?: 0
        )

        binding.pointsTextView.text = pointsFormatted
        binding.toolbarPointsTextView.text = pointsFormatted
    }

    /**
     * Binds team name.
     *
     * @param teamName Team name.
     */
    private fun bindTeamName(teamName: String?) {
        binding.clubNameTextView.text = teamName
        binding.toolbarClubNameTextView.text = teamName
    }

    /**
     * Sets competition from configuration.
     *
     * @param competition Competition.
     */
    private fun setCompetition(competition: String) {

        val bundesligaCompetition = findCompetition(competition)
        val domainCompetition = bundesligaCompetition?.let { it.mapToAppConfigData() }
        viewModel.updateLiveStatus(domainCompetition)
    }

    /**
     * Handles result status. Either updates UI or handles error.
     */
    private fun handleResult(result: LoadResult<ClubCenterResponse>) {

        when (result) {
            is Success -> {
                bindClubCenter(result.data)
            }

            is ErrorResult -> {
                suppressLiveUpdates = false
                showError(result.error)
            }
        }
    }

    /**
     * Reports the error and shows it as a toast.
     */
    private fun showError(error: Throwable?) {

        if (error != null) {
            CrashReporter.logError(error)

            val errorData = ErrorMapper.toErrorData(error)

            // format the message
            val errorMessage = ErrorMapper.toMessage(this, errorData)

            showToast(errorMessage)
        }
    }

    /**
     * Creates RecyclerView adapter.
     */
    private fun setupAdapter() {

        // onPositionChange holds back immediate animation. The next onPlayerUpdated allows it
        // again.
        clubCenterAdapter = PlayerAdapter(
            onClickPlayer = { playerId -> openPlayerCenter(playerId) },
            onPointsAnimationFinished = { player -> onPlayerTapped(player) },
            onAnimationsFinished = { updatedPlayer -> onPlayerUpdated(updatedPlayer) },
            onPositionChange = {
                // hold back further animations until the next player update
                animateNextPlayer = false
            }
        )
    }

    /**
     * Adds a player event to the adapter.
     */
    private fun applyPlayerEvent(liveEvent: LivePlayerEvent) {

        // Ignored event types change neither the club totals nor the list.
        val canIgnoreEvent = isEventTypeInNegativeRange(liveEvent.eventTypeId)

        if (canIgnoreEvent.not()) {

            val playerPoints = liveEvent.playerPoints ?: 0

            // Points go to the event's club before the player check, so events for other clubs'
            // players still move the placement.
            addPointsToClub(points = playerPoints, clubId = liveEvent.teamId)

            if (clubCenterAdapter.hasPlayer(liveEvent.playerId)) {

                animationDuration = getPointsAnimationDuration(liveEvent.playerPoints).toLong()
                clubCenterAdapter.setAnimationDuration(animationDuration)

                itemAnimator?.moveDuration = animationDuration
                itemAnimator?.let { binding.playersRecyclerView.itemAnimator = it }

                // While animations are held back after onPositionChange, the event is queued and
                // played later by showNextPendingPlayer.
                if (animateNextPlayer) {
                    clubCenterAdapter.applyMatchEvent(liveEvent)
                } else {
                    pendingPlayers.add(liveEvent)
                }
            }
        }
    }

    /**
     * Every player event adds its points to its club's total, even for players not in this list.
     * Only events for listed players are animated. For each match event type, only the last one
     * for this club's match is kept.
     */
    private fun handleLiveBatch(liveEvent: MatchEventsContainer) {

        // A container without parsed items is ignored.
        val items = liveEvent.itemsParsed ?: return

        val playerEvents = arrayListOf<LivePlayerEvent>()

        var matchStatusEvent: LiveMatchStatusEvent? = null
        var matchGoalsEvent: LiveMatchGoalsChangedEvent? = null
        var matchTimeEvent: LiveMatchTimeChangedEvent? = null

        for (event in items) {
            when (event.payloadType) {
                LiveEventType.PlayerEvent.type -> {
                    val playerEvent = event as LivePlayerEvent
                    val playerPoints = playerEvent.playerPoints ?: 0
                    addPointsToClub(
                        points = playerPoints,
                        clubId = playerEvent.teamId
                    )
                    if (clubCenterAdapter.hasPlayer(playerEvent.playerId)) {
                        playerEvents.add(playerEvent)
                    }
                }

                LiveEventType.MatchStatusChanged.type -> {
                    val statusEvent = event as LiveMatchStatusEvent
                    if (statusEvent.matchId == viewModel.response?.match?.matchId) {
                        matchStatusEvent = statusEvent
                    }
                }

                LiveEventType.MatchGoalsChanged.type -> {
                    val goalsEvent = event as LiveMatchGoalsChangedEvent
                    if (goalsEvent.matchId == viewModel.response?.match?.matchId) {
                        matchGoalsEvent = goalsEvent
                    }

                }

                LiveEventType.MatchMinuteChanged.type -> {
                    val timeEvent = event as LiveMatchTimeChangedEvent
                    if (timeEvent.matchId == viewModel.response?.match?.matchId) {
                        matchTimeEvent = timeEvent
                    }
                }
            }
        }

        // apply UI updates immediately
        matchStatusEvent?.let { applyStatusChanged(it) }
        // This runs after the status update on purpose. applyTimeChanged writes the minute only
        // when the stored status is live, so it must see the new status.
        matchGoalsEvent?.let { applyGoalsChanged(it) }
        matchTimeEvent?.let { applyTimeChanged(it) }

        // handle player events with animations
        if (playerEvents.isNotEmpty()) {
            // While animations are held back, the whole batch waits in pendingPlayers. Otherwise
            // the first event plays now and the rest queue behind it.
            if (animateNextPlayer) {
                // show first immediately
                val first = playerEvents[0]
                animationDuration = getPointsAnimationDuration(first.playerPoints).toLong()
                clubCenterAdapter.setAnimationDuration(animationDuration)
                itemAnimator?.moveDuration = animationDuration
                itemAnimator?.changeDuration = 0L
                itemAnimator?.let { binding.playersRecyclerView.itemAnimator = it }

                clubCenterAdapter.applyMatchEvent(first)

                // queue the rest
                for (i in 1 until playerEvents.size) {
                    pendingPlayers.add(playerEvents[i])
                }
            } else {
                // if animation not allowed yet, queue all
                playerEvents.forEach { pendingPlayers.add(it) }
            }
        }
    }

    private fun applyGoalsChanged(event: LiveMatchGoalsChangedEvent) {
        if (event.matchId == viewModel.response?.match?.matchId) {

            viewModel.response?.let { response ->

                // update goals
                response.match?.firstTeamGoals = event.clubOneGoals
                response.match?.secondTeamGoals = event.clubTwoGoals

                // Both the live and post-match banners get the score, so whichever one is visible,
                // or becomes visible, shows it.
                binding.clubStats.clubPostMatchLayout.hostClubGoalsTextView.text = (event.clubOneGoals?.toString() ?: "0")
                binding.clubStats.clubLiveMatchLayout.hostGoalsText.text = (event.clubOneGoals?.toString() ?: "0")

                binding.clubStats.clubPostMatchLayout.guestClubGoalsTextView.text = (event.clubTwoGoals?.toString() ?: "0")
                binding.clubStats.clubLiveMatchLayout.guestGoalsText.text = (event.clubTwoGoals?.toString() ?: "0")
            }
        }
    }

    private fun applyStatusChanged(event: LiveMatchStatusEvent) {
        if (event.matchId == viewModel.response?.match?.matchId) {

            // Rebinding the header switches the banner and isLiveMatchDay to match the new status.
            viewModel.response?.let { response ->

                // update status
                response.match?.matchStatus = event.matchStatus

                // status changed, needs to rebind match
                bindMatchHeader(response)
            }
        }
    }

    private fun applyTimeChanged(event: LiveMatchTimeChangedEvent) {
        if (event.matchId == viewModel.response?.match?.matchId) {

            viewModel.response?.let { response ->

                // update minute
                response.match?.matchLiveTimeFormatted = event.matchTimeDate

                val liveStatuses = listOf(
                    MatchStatus.STARTED.status,
                    MatchStatus.SECOND_HALF_STARTED.status,
                )

                // The minute text is written only for STARTED and SECOND_HALF_STARTED, so it never
                // overwrites the half-time label. The stored minute is updated in every state.
                if (response.match?.matchStatus in liveStatuses) {

                    // update minute
                    binding.clubStats.clubLiveMatchLayout.minuteText.text = buildLiveStatusText(event.matchTimeDate)
                }
            }
        }
    }

    /**
     * Opens ClubProfileActivity.
     */
    private fun openClubProfile() {
        // Without a team id nothing opens and live updates stay enabled.
        if (teamId != null) {

            // prevent live updates from UI
            suppressLiveUpdates = true

            val intent = ClubProfileActivity.createIntent(
                this,
                viewModel.screenData
            )
            activityResultLauncher.launchWithTransition(this, intent)
        }
    }

    /**
     * Adds points to the match day points of a club and updates the placement.
     */
    private fun addPointsToClub(points: Int, clubId: String?) {

        // Placement is recomputed after each matching entry. Events whose clubId matches no entry
        // change nothing.
        viewModel.response?.let { response ->

            response.allClubs?.forEachIndexed { index, clubTeamEntry ->
                if (clubTeamEntry.teamId == clubId) {
                    val newPoints = (clubTeamEntry.kickbaseMatchDayPoints ?: 0L) + points
                    clubTeamEntry.kickbaseMatchDayPoints = newPoints
                    updatePlacement(
                        placementMatchDay = null,
                        allClubs = response.allClubs
                    )
                }
            }
        }
    }

    /**
     * Adds the points from a new event to the club's points for the match day and updates the label.
     */
    private fun applyPlayerPoints(newPlayerPoints: Int?) {

        // A null amount leaves the totals and the label unchanged.
        newPlayerPoints?.let { playerPoints ->

            viewModel.response?.let { response ->

                val pointsMatchDay = response.pointsMatchDay ?: 0

                // club points tracking
                response.pointsBeforeUpdate = pointsMatchDay // 1000
                response.pointsFromEvent = playerPoints // 250
                response.pointsMatchDay = pointsMatchDay + playerPoints // 1250

                // adjust all clubs
                response.allClubs?.forEachIndexed { index, clubTeamEntry ->

                    if (clubTeamEntry.teamId == response.teamId) {
                        // The club's own entry is set rather than added to, so it equals
                        // pointsMatchDay even if addPointsToClub already counted the event.
                        // Placement is not recomputed here.
                        clubTeamEntry.kickbaseMatchDayPoints = response.pointsMatchDay?.toLong()
                    }
                }

                // update label
                bindPointsMatchDay(response.pointsMatchDay)
            }
        }
    }

    /**
     * Applies at most one queued event per call. return@forEachIndexed skips entries already
     * applied, and the plain return leaves the whole function after the first unapplied one.
     * Entries are only flagged isAdded and never removed, so every call scans from the start of
     * the list.
     */
    private fun showNextPendingPlayer() {

        if (pendingPlayers.isEmpty()) {
            // no new updates
            return
        }

        // find next pending event that was not applied yet
        pendingPlayers.forEachIndexed( { index, matchPlayerEvent ->

            if (matchPlayerEvent.isAdded == true) {
                return@forEachIndexed
            }

            animationDuration = getPointsAnimationDuration(matchPlayerEvent.playerPoints).toLong()
            clubCenterAdapter.setAnimationDuration(animationDuration)

            itemAnimator?.moveDuration = animationDuration
            itemAnimator?.changeDuration = 0L
            // Change animations are switched off so only the row move animates, over a duration
            // derived from the event's points.
            itemAnimator?.supportsChangeAnimations = false

            itemAnimator?.let { binding.playersRecyclerView.itemAnimator = it }

            clubCenterAdapter.applyMatchEvent(matchPlayerEvent)

            // The flag keeps this event from being applied again on the next call.
            pendingPlayers[index].isAdded = true

            return
        })
    }

    /**
     * Observes ClubCenterViewModel for the response, the live match day status and live events.
     */
    private fun observeViewModel() {

        viewModel.responseLiveData.observe(this) { result ->
            handleResult(result)
        }

        viewModel.liveStatus.observe(this) { isLive ->
            setLiveMatchDay(isLive)
        }

        // observeForever delivers events whatever this activity's lifecycle state, including while
        // a child screen is open. dispatchLiveEvent drops them while suppressLiveUpdates is set.
        // liveEventObserver keeps the observer so that onDestroy can remove it.
        val observer = object : Observer<LiveEvent> {
            override fun onChanged(value: LiveEvent) {
                dispatchLiveEvent(value)
            }
        }
        liveEventObserver = observer
        viewModel.liveEvents.observeForever(observer)
    }

    /**
     * Passes the live match day status to the adapter.
     */
    private fun setLiveMatchDay(isLiveMatchDay: Boolean?) {
        // A null status counts as not live.
        clubCenterAdapter.setLiveMatchDay(isLiveMatchDay == true)
    }

    /**
     * Applies a live event unless live updates are suppressed.
     */
    fun dispatchLiveEvent(liveEvent: LiveEvent?) {

        if (liveEvent != null) {

            // Events arriving while suppressed are dropped, not queued. The flag is cleared when
            // bindClubCenter binds a new response, a load fails or a child screen reports no changes.
            val canApplyChanges = suppressLiveUpdates.not()

            if (canApplyChanges) {
                when (liveEvent) {
                    is LivePlayerEvent -> applyPlayerEvent(liveEvent)
                    is MatchEventsContainer -> handleLiveBatch(liveEvent)

                    is LiveMatchStatusEvent -> applyStatusChanged(liveEvent)
                    is LiveMatchGoalsChangedEvent -> applyGoalsChanged(liveEvent)
                    is LiveMatchTimeChangedEvent -> applyTimeChanged(liveEvent)
                }
            }
        }
    }

    private fun registerActivityResult() {

        // registerForActivityResult must run before the activity reaches STARTED, hence the call
        // from onCreate.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // reload when a child screen reports changes
            if (result.resultCode == RESULT_OK) {
                // The reload rebinds through bindClubCenter, which also re-enables live updates.
                viewModel.loadData()
            } else {
                suppressLiveUpdates = false
            }
        }
    }

    /**
     * Collapses the toolbar.
     * Shows the toolbar club name, points and live score; hides the big header views.
     */
    fun collapseToolbar() {

        // onOffsetChanged calls this on every scroll step. The guard keeps it to one run per
        // collapse, so startBlinking never posts a second looping runnable.
        if (toolbarCollapsed) {
            return
        }

        // show collapsed toolbar views - name, points
        binding.toolbarClubNameTextView.makeVisible()
        binding.toolbarPointsTextView.makeVisible()
        // show collapsed toolbar layout - live score
        binding.liveScore.root.makeVisible()

        // enable blinking live banner
        startBlinking()

        // hide big header views
        binding.clubNameTextView.makeInvisible()
        binding.pointsTextView.makeInvisible()

        // hide big logo and club stats
        binding.clubImageView.alpha = 0f
        binding.clubStats.root.alpha = 0f

        toolbarCollapsed = true
    }

    /**
     * Expands the toolbar.
     * Hides the toolbar club name, points and live score; shows the big club name and points.
     */
    fun expandToolbar() {

        // Same guard for expand. stopBlinking removes only the runnable currently stored, so
        // collapse and expand must alternate.
        if (toolbarCollapsed.not()) {
            return
        }

        // hide collapsed toolbar views
        binding.toolbarClubNameTextView.makeInvisible()
        binding.toolbarPointsTextView.makeInvisible()
        // hide collapsed toolbar banner
        binding.liveScore.root.makeInvisible()

        // disable blinking live banner
        stopBlinking()

        // show big header views
        binding.clubNameTextView.makeVisible()
        binding.pointsTextView.makeVisible()

        toolbarCollapsed = false
    }

    /**
     * itemAnimator is created here but assigned to the list only when a player event is applied,
     * after its durations are set.
     */
    private fun setupRecyclerView() {

        // set layout manager to recycler view
        binding.playersRecyclerView.layoutManager = LinearLayoutManager(this)

        // set adapter to recycler view
        binding.playersRecyclerView.adapter = clubCenterAdapter

        // disable nested scrolling
        binding.playersRecyclerView.isNestedScrollingEnabled = false

        // default item animator
        itemAnimator = DefaultItemAnimator()
    }

    private fun readScreenDataExtras() {

        // parse ScreenData from intent
        val screenData: ScreenData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ uses the typed getParcelableExtra. Older versions only have the untyped
            // overload.
            intent?.getParcelableExtra("sd", ScreenData::class.java)
        } else {
            intent?.getParcelableExtra("sd")
        }

        fromSection = screenData?.fromSection ?: NavigationSection.COMPETITION.section

        // Needs viewModel, which onCreate creates before calling this.
        viewModel.screenData = screenData

        // club id
        teamId = screenData?.teamId

        // competition
        screenData?.competitionId?.let { competitionId ->
            setCompetition(competition = competitionId)
        }

        // load image
        loadClubLogo(clubId = teamId)

        // With a null or blank team id nothing is loaded.
        val gotClub = teamId.isNullOrBlank().not()

        if (gotClub) {
            viewModel.loadData()
        }
    }

    private fun loadClubLogo(clubId: String?) {

        if (clubId != null) {

            ImageLoader.loadSvg(
                binding.clubImageView,
                ImageUrlUtils.getTeamCrestUrl(clubId)
            )
        }
    }

    /**
     * Sets up button and back press listeners.
     */
    private fun setupClickListeners() {

        // back button
        binding.backIconImageView.setOnClickAction {
            finishWithResult()
        }

        // system back
        onBackPressedDispatcher.addCallback(this) {
            finishWithResult()
        }

        // club header
        binding.clubHeaderLayout.setOnClickAction {
            openClubProfile()
        }
    }

    /**
     * Sets up AppBar offset changed listener to handle collapsing/expanding behavior.
     */
    private fun setupAppBarListener() {

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            private var collapseThreshold: Int = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The threshold is computed once, on the first offset callback, and reused after
                // that. -1 marks it as not yet computed.
                if (collapseThreshold == -1) {
                    // scroll range left before the toolbar counts as collapsed
                    val totalScrollRange = appBarLayout.totalScrollRange
                    val collapsedOffsetPx = dpToPx(this@ClubCenterActivity, 132)
                    collapseThreshold = totalScrollRange - collapsedOffsetPx
                }

                // toggle collapse/expand
                if (collapseThreshold + verticalOffset <= 0) {
                    collapseToolbar()
                } else {
                    expandToolbar()
                }

                // calculate animation progress
                // (0 is expanded, 1 is collapsed)
                val p = -verticalOffset.toFloat() / collapseThreshold.toFloat()

                // scale props
                val logoScale = 1f - 0.5f * p
                // Progress p runs from 0 at offset 0 to 1 at offset -threshold. Example: threshold
                // 136 and offset -68 give p 0.5, logo scale 0.75 and alpha 0.485. The 1.03 factor
                // makes alpha reach 0 at p ≈ 0.97, slightly before the collapse point.
                val textAlpha = 1f - 1.03f * p

                // apply logo and stats card animations
                if (textAlpha.toDouble() in 0.0..1.0) {
                    binding.clubImageView.alpha = textAlpha
                    binding.clubStats.root.alpha = textAlpha
                }
                binding.clubImageView.scaleX = logoScale
                binding.clubImageView.scaleY = logoScale
            }
        })
    }
}
