/*
 * Drives a live squad screen made of a pitch view, a running points total and two player lists
 * (lined-up and not lined-up), all fed by view-model live data. A backend squad result binds the
 * pitch, the total and both adapters. Each live player event then goes to the pitch view, whose
 * reported gains are animated onto the total one at a time; gains that arrive during an animation
 * wait in viewModel.pendingIds. The same event goes to the lists, where animationsIdle gates the
 * work: while rows are animating, events wait in pendingLiveEvents and are replayed one per
 * adapter finish callback. Player, status and match-time updates are applied only while
 * viewModel.isFirstLoad is true, which refreshLivePitch sets and onPause clears.
 */
package ui.pitch

import app.events.trackEvent as trackScreen
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MyTeamLiveBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.PlayerSorter
import app.enums.AnalyticsEvent
import app.enums.TrackingScreen
import app.events.LiveMatchStatusChangedEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchPlayerEvent
import app.model.TeamCenterData
import app.model.TeamCenterPlayer
import api.response.MyElevenResponse as SquadData
import app.teamcenter.TeamCenterAdapter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.animatePointsWithOptions
import app.util.animatorListener
import app.util.getDimenPixelSize
import app.util.getPointsAnimationDuration
import app.util.intOrZero
import app.util.isCompactHeight
import app.util.launchWithTransition
import app.util.makeGone
import app.util.makeVisible
import app.util.screenHeight
import app.util.setColoredSpan
import app.util.showErrorToast
import app.util.trackEvent
import java.util.Locale

class LiveFragment : Fragment() {

    private var binding: MyTeamLiveBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, so delayed posts and animation
     * callbacks that use it rely on the view still existing.
     */
    private fun getBinding(): MyTeamLiveBinding = binding!!

    /**
     * Owned by this fragment through the app's factory, so the view model outlives view recreation
     * together with its points state and queues.
     */
    private val viewModel: MyTeamLiveViewModel by lazy {
        ViewModelProvider(this, App.instance.viewModelFactory)[MyTeamLiveViewModel::class.java]
    }

    /**
     * Assigned in registerResultLauncher during onViewCreated; openPlayerCenter launches through
     * it.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var suppressResume = false
    /**
     * Each resume refreshes unless setRefreshOnResume(false) was called just before; onResume
     * resets it to true, so the skip applies to one resume only.
     */
    private var refreshOnResume = true

    // pitch events
    private var animationsIdle = true
    /**
     * FIFO of player events that arrived while rows were animating; processPendingEvents removes
     * the head, and onPause drops the whole list.
     */
    private val pendingLiveEvents = mutableListOf<MatchPlayerEvent>()

    /**
     * Derived from the points of the event being animated; row moves and the adapters' animations
     * use it.
     */
    private var animationDuration: Long = 0L
    /**
     * Created with the recyclers but attached to them only when a live event is animated.
     */
    private var lineUpItemAnimator: DefaultItemAnimator? = null
    private var notLinedUpItemAnimator: DefaultItemAnimator? = null

    /**
     * Lazy on the fragment, so the same adapter instances are rebound to each new view.
     * onPositionChange marks the pitch busy, and only the highlight callbacks set animationsIdle
     * back to true.
     */
    private val lineUpAdapter by lazy {
        // When a row's points finish counting, the player is moved in this list; when its
        // animations finish, the update is completed and the pitch is later marked idle.
        TeamCenterAdapter(
            onClickPlayer = { playerId -> openPlayerCenter(playerId) },
            onPointsAnimationFinished = {
                onLineUpPlayerClick(it)
            },
            onAnimationsFinished = {
                startLineUpPlayerAnimation(it)
            },
            onPositionChange = {
                animationsIdle = false
            },
            shouldShowOfficialLineupStatus = true
        )
    }

    private val notLinedUpAdapter by lazy {
        TeamCenterAdapter(
            onClickPlayer = { playerId -> openPlayerCenter(playerId) },
            onPointsAnimationFinished = {
                onNotLinedUpPlayerClick(it)
            },
            onAnimationsFinished = {
                startNotLinedUpPlayerAnimation(it)
            },
            onPositionChange = {
                animationsIdle = false
            },
            shouldShowOfficialLineupStatus = true
        )
    }

    @JvmName("lineUpAdapterInstance")
    private fun getLineUpAdapter(): TeamCenterAdapter {
        return lineUpAdapter
    }

    @JvmName("notLinedUpAdapterInstance")
    private fun getNotLinedUpAdapter(): TeamCenterAdapter {
        return notLinedUpAdapter
    }

    /**
     * Animates the total only when no total animation is running and the fragment is resumed;
     * otherwise the amount is queued. Example: position 40, gains +3 then +5 arrive: +3 animates
     * 40→43, +5 is queued, and on end position becomes 43 and flushPendingPoints plays +5 up to
     * 48.
     */
    private fun addPointsWithAnimation(newPoints: Int) {
        // Batched animations on pitch with sequential logic  - points
        if (viewModel.isRefreshing.not() && isResumed) {
            // Taken before the animation starts, so gains that arrive meanwhile are queued instead
            // of animating over the running count.
            viewModel.isRefreshing = true
            val duration = getPointsAnimationDuration(newPoints)

            getBinding().pointsTextView.animatePointsWithOptions(
                isPlayer = false,
                duration = duration.toLong(),
                pointsBefore = viewModel.position,
                pointsToAdd = newPoints,
                isSeasonOption = false,
                isSeasonHalfOption = false,
                allowedToReceivePoints = viewModel.isLoaded,
                listener = animatorListener(
                    onStart = {},
                    onEnd = {
                        viewModel.position = viewModel.position.plus(newPoints)
                        flushPendingPoints()
                    }
                ),
                shouldChangeColor = false
            )
        } else {
            viewModel.pendingIds.add(newPoints)
        }
    }

    /**
     * Squad results and lineup data are always applied. The other three streams are ignored unless
     * isFirstLoad is set.
     */
    private fun observeViewModel() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { handleSquadResult(it) }
        viewModel.updateLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isFirstLoad) {
                handlePlayerLiveEvent(it)
            }
        }
        viewModel.matchEventLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isFirstLoad) { showPitchEvent(it) }
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isFirstLoad){ handleMatchEvent(it) }
        }
        viewModel.lineupLiveData.observe(viewLifecycleOwner) { updateTeamCenterData(it) }
    }

    // Setup RecyclerViews

    private fun setupLineUpRecycler() {
        getBinding().myTeamLinedUpPlayersList.layoutManager = LinearLayoutManager(activity)
        getBinding().myTeamLinedUpPlayersList.adapter = getLineUpAdapter()
        getBinding().myTeamLinedUpPlayersList.isNestedScrollingEnabled = false
        // Kept in a field so applyLiveEventPoints and processPendingEvents can set its durations
        // before attaching it.
        lineUpItemAnimator = DefaultItemAnimator()
    }

    private fun setupNotLinedUpRecycler() {
        getBinding().myTeamNotLinedUpPlayersList.layoutManager = LinearLayoutManager(activity)
        getBinding().myTeamNotLinedUpPlayersList.adapter = getNotLinedUpAdapter()
        getBinding().myTeamNotLinedUpPlayersList.isNestedScrollingEnabled = false
        notLinedUpItemAnimator = DefaultItemAnimator()
    }

    private fun adjustPitchHeight() {
        // Picks the small or large pitch height from whether the screen counts as compact, then
        // adds the xlarge margin to either value.
        val layoutParams = getBinding().lineupView.layoutParams as ConstraintLayout.LayoutParams
        val context = getBinding().lineupView.context
        layoutParams.height = (if (getBinding().root.context.isCompactHeight(screenHeight())){
            context.getDimenPixelSize(R.dimen.squad_live_pitch_height_small)
        }else{
            context.getDimenPixelSize(R.dimen.squad_live_pitch_height_large)
        }).plus(context.getDimenPixelSize(R.dimen.app_margin_xlarge))
    }

    private fun applyLiveEventPoints(liveEvent: MatchPlayerEvent) {
        // Ties row timing to the event's points, so row moves take as long as the points count-up
        // for the same gain.
        animationDuration = getPointsAnimationDuration(liveEvent.playerPoints).toLong()

        getLineUpAdapter().setAnimationDuration(animationDuration)
        getNotLinedUpAdapter().setAnimationDuration(animationDuration)

        lineUpItemAnimator?.moveDuration = animationDuration
        notLinedUpItemAnimator?.moveDuration = animationDuration

        // A zero change duration makes item change animations instant, so only moves are animated.
        lineUpItemAnimator?.changeDuration = 0L
        notLinedUpItemAnimator?.changeDuration = 0L

        lineUpItemAnimator?.let { getBinding().myTeamLinedUpPlayersList.itemAnimator = it }
        notLinedUpItemAnimator?.let { getBinding().myTeamNotLinedUpPlayersList.itemAnimator = it }
    }

    private fun registerResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                viewModel.loadFromBackend()
            }
        }
    }

    private fun onLineUpPlayerClick(player: TeamCenterPlayer) {
        // Runs from onPointsAnimationFinished, so a row moves only after its points finish
        // counting.
        getLineUpAdapter().movePlayer(player)
    }

    private fun onNotLinedUpPlayerClick(player: TeamCenterPlayer) {
        getNotLinedUpAdapter().movePlayer(player)
    }

    private fun startLineUpPlayerAnimation(player: TeamCenterPlayer) {
        // After the adapter completes the update, a 100 ms delay on the main looper passes before
        // the pitch is marked idle and the next queued event starts.
        getLineUpAdapter().finishPlayerUpdate(player) {
            Handler(Looper.getMainLooper()).postDelayed({
                animationsIdle = true
                processPendingEvents()
            }, 100L)
        }
    }

    private fun startNotLinedUpPlayerAnimation(player: TeamCenterPlayer) {
        // Same sequence as the lined-up list; either list's finish callback can release the next
        // queued event.
        getNotLinedUpAdapter().finishPlayerUpdate(player) {
            Handler(Looper.getMainLooper()).postDelayed({
                animationsIdle = true
                processPendingEvents()
            }, 100L)
        }
    }

    private fun readScreenArguments() {
        arguments?.let {
            // Uses the class-checked getParcelable on API 33 and newer and the older form below
            // it; both read the key written by newInstance.
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "sd", ScreenData::class.java
                ) else
                    it.getParcelable<ScreenData>("sd")

            result?.let {
                viewModel.screenData = it
                viewModel.loadFromBackend()
            }
        }

        // Cleared after reading, so a later onViewCreated for the same fragment finds no
        // ScreenData and does not start this load again.
        arguments?.clear()
    }

    // Navigation

    private fun openPlayerCenter(playerId: String?) {
        // A null id opens nothing; otherwise the id is written into the shared screenData before
        // the intent is built from it.
        playerId?.let {
            suppressResume = true
            viewModel.screenData?.playerId = it
            val intent = PlayerCenterActivity.createIntent(requireActivity(), viewModel.screenData)
            activityResultLauncher.launchWithTransition(activity, intent)
        }
    }

    // pitch logic

    private fun animateLiveEvent(liveEvent: MatchPlayerEvent) {
        // Marked busy before either adapter starts, so events that arrive meanwhile are queued by
        // handleLiveEventForPlayer.
        animationsIdle = false

        // line up
        if (getBinding().myTeamLinedUpPlayersList.isComputingLayout) {
            getBinding().myTeamLinedUpPlayersList.post {
                getLineUpAdapter().onPointsEvent(liveEvent) {
                    animationsIdle = false
                }
            }
        } else {
            getLineUpAdapter().onPointsEvent(liveEvent) {
                animationsIdle = false
            }
        }

        // not lined up
        if (getBinding().myTeamNotLinedUpPlayersList.isComputingLayout) {
            getBinding().myTeamNotLinedUpPlayersList.post {
                getNotLinedUpAdapter().onPointsEvent(liveEvent) {
                    animationsIdle = false
                }
            }
        } else {
            getNotLinedUpAdapter().onPointsEvent(liveEvent) {
                animationsIdle = false
            }
        }
    }

    private fun showPitchEvent(event: LiveMatchStatusChangedEvent) {
        getBinding().lineupView.onMatchEvent(event)
    }

    private fun handleMatchEvent(event: LiveMatchTimeChangedEvent) {
        // Each adapter gets the new match time only if it holds a player from that match.
        val lineUpAffected = getLineUpAdapter().containsMatch(event.matchId)
        val notLinedUpAffected = getNotLinedUpAdapter().containsMatch(event.matchId)

        if (lineUpAffected) getLineUpAdapter().updateMatchTime(event)
        if (notLinedUpAffected) getNotLinedUpAdapter().updateMatchTime(event)
    }

    private fun handlePlayerLiveEvent(event: MatchPlayerEvent) {
        // Ignored until a squad allowing points has loaded and while the fragment is not resumed.
        // The pitch view's callback value goes through intOrZero before it is added to the total.
        if (viewModel.isLoaded && isResumed) {
            getBinding().lineupView.onPointsEvent(event) { addPointsWithAnimation(it.intOrZero()) }
            handleLiveEventForPlayer(event)
        }
    }

    private fun flushPendingPoints() {
        // Releases the lock, then replays the oldest queued amount. Trace with pendingIds [5, 2]:
        // 5 starts animating and takes the lock, so passing on 2 queues it again, and it plays
        // when the 5 finishes.
        viewModel.isRefreshing = false
        viewModel.pendingIds.pollFirst()?.let { addPointsWithAnimation(it) }
        if (viewModel.pendingIds.isNotEmpty()) {
            addPointsWithAnimation(viewModel.pendingIds.pollFirst().intOrZero())
        }
    }

    private fun processPendingEvents() {
        if (pendingLiveEvents.isNotEmpty()) {
            // Only the head event is handled per call; the next one waits for the following finish
            // callback.
            val liveEvent = pendingLiveEvents[0]
            // Applies the head event's duration like applyLiveEventPoints, but leaves
            // changeDuration as it is.
            animationDuration = getPointsAnimationDuration(liveEvent.playerPoints).toLong()
            getLineUpAdapter().setAnimationDuration(animationDuration)
            getNotLinedUpAdapter().setAnimationDuration(animationDuration)

            lineUpItemAnimator?.moveDuration = animationDuration
            notLinedUpItemAnimator?.moveDuration = animationDuration
            lineUpItemAnimator?.let { getBinding().myTeamLinedUpPlayersList.itemAnimator = it }
            notLinedUpItemAnimator?.let { getBinding().myTeamNotLinedUpPlayersList.itemAnimator = it }
            animateLiveEvent(liveEvent)
            pendingLiveEvents.removeFirst()
        }
    }

    private fun handleLiveEventForPlayer(liveEvent: MatchPlayerEvent) {
        val lineUpAffected = getLineUpAdapter().containsPlayer(liveEvent.playerId)
        val notLinedUpAffected = getNotLinedUpAdapter().containsPlayer(liveEvent.playerId)
        // An event for a player in neither list is dropped, not queued.
        val affected = lineUpAffected || notLinedUpAffected

        if (affected) {
            if (animationsIdle) {
                applyLiveEventPoints(liveEvent)
                animateLiveEvent(liveEvent)
            } else {
                pendingLiveEvents.add(liveEvent)
            }
        }
    }

    private fun updateSquadLists(
        allowedToReceivePoints: Boolean?,
        linedUpPlayers: ArrayList<TeamCenterPlayer>,
        notLinedUpPlayers: ArrayList<TeamCenterPlayer>
    ) {
        val allPlayers = arrayListOf<TeamCenterPlayer>()
        val notLinedUpListToShow = arrayListOf<TeamCenterPlayer>()

        // Each list is sorted by PlayerSorter and then reversed, so rows appear in the opposite of
        // the comparator's order.
        allPlayers.addAll(linedUpPlayers.sortedWith(PlayerSorter).reversed())
        notLinedUpListToShow.addAll(notLinedUpPlayers.sortedWith(PlayerSorter).reversed())

        // A missing flag counts as false for both lists.
        getLineUpAdapter().setPointsAllowed(allowedToReceivePoints ?: false)
        getNotLinedUpAdapter().setPointsAllowed(allowedToReceivePoints ?: false)

        getLineUpAdapter().setPlayers(allPlayers)

        // When the not-lined-up list is empty, its label and list are hidden and its adapter keeps
        // its previous players.
        if (notLinedUpPlayers.isNotEmpty()) {
            getBinding().myTeamNotInLineUpLabelTextView.makeVisible()
            getBinding().myTeamNotLinedUpPlayersList.makeVisible()
            getNotLinedUpAdapter().setPlayers(notLinedUpListToShow)
        } else {
            getBinding().myTeamNotInLineUpLabelTextView.makeGone()
            getBinding().myTeamNotLinedUpPlayersList.makeGone()
        }
    }

    private fun handleSquadResult(result: LoadResult<SquadData>) {
        when (result) {
            is Success -> bindSquadData(result.data)
            is ErrorResult -> context.showErrorToast(result.error)
        }
    }

    private fun bindSquadData(data: SquadData) {
        val root = getBinding()

        // A squad with points resets the baseline of the animated total and drops queued gains,
        // and it releases any lock left by an interrupted animation.
        data.points?.let { points ->
            root.pointsTitleTextView.makeVisible()
            viewModel.position = points.intOrZero()
            root.pointsTextView.text = points.toString()
            root.pointsTextView.makeVisible()

            viewModel.isRefreshing = false
            viewModel.pendingIds.clear()
        }
        // This flag gates handlePlayerLiveEvent, so live points are applied only when the squad
        // may receive them.
        viewModel.isLoaded = data.allowedToReceivePoints ?: false

        data.players?.let { players ->
            viewModel.items = players
            root.lineupView.setPlayers(
                players = players,
                allowedToReceivePoints = data.allowedToReceivePoints ?: false
            ) { openPlayerCenter(it) }

            // A full line-up has eleven players; each empty position costs 100 points
            if (players.size < 11) {
                val number = 11 - players.size
                // Example: 8 players gives number 3, the "three" string and change "-300". Zero
                // players falls to the else branch, giving eleven. For one empty position the word
                // goes unused, because the singular format takes only the change.
                val numberWord =
                    when (number) {
                        2 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_two)
                        3 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_three)
                        4 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_four)
                        5 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_five)
                        6 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_six)
                        7 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_seven)
                        8 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_eight)
                        9 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_nine)
                        10 -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_ten)
                        else -> root.emptyPositionTitleTextView.context.getString(R.string.numbers_eleven)
                    }

                val change = (number * -100).toString()

                // The singular format takes one argument; the other quantity formats take the
                // number word and then the change.
                val info = if (number == 1) String.format(
                    Locale.getDefault(),
                    root.emptyPositionTitleTextView.context.resources.getQuantityString(
                        R.plurals.squad__my11__empty_position_info, number
                    ),
                    change
                ) else String.format(
                    Locale.getDefault(),
                    root.emptyPositionTitleTextView.context.resources.getQuantityString(
                        R.plurals.squad__my11__empty_position_info, number
                    ),
                    numberWord,
                    change
                )

                root.emptyPositionTitleTextView.text = info
                // Colours the text from the first occurrence of the change value to the end of the
                // message.
                root.emptyPositionTitleTextView.setColoredSpan(
                    info.substring(info.indexOf(change))
                )
            }
        }

        // Runs even when players or notLinedUpPlayers are null, passing empty lists in their
        // place.
        updateSquadLists(
            allowedToReceivePoints = data.allowedToReceivePoints,
            linedUpPlayers = data.players ?: arrayListOf(),
            notLinedUpPlayers = data.notLinedUpPlayers ?: arrayListOf()
        )
    }

    private fun updateTeamCenterData(data: TeamCenterData) {
        // Both adapters receive the same lineup data.
        getLineUpAdapter().setTeamCenterData(data)
        getNotLinedUpAdapter().setTeamCenterData(data)
    }

    fun setLeagueAndCompetition(leagueId: String, competitionId: String) {
        // Only when attached; the ids are written into the existing screenData, and nothing
        // changes if it is null.
        if (isAdded && !isDetached) {
            viewModel.screenData?.leagueId = leagueId
            viewModel.screenData?.competitionId = competitionId
            refreshLivePitch()
        }
    }

    fun refreshLivePitch() {
        // Set before the resumed check, so live updates are accepted even when the load itself
        // waits for the next resume.
        viewModel.isFirstLoad = true
        if (isResumed) {
            // Tracking and the backend load happen only while resumed.
            trackScreen(TrackingScreen.LIVE_PITCH.eventName)
            trackEvent(AnalyticsEvent.LIVE_PITCH.eventToken)
            viewModel.loadFromBackend()
        }
    }

    fun setRefreshOnResume(value: Boolean) {
        // Passing false skips exactly the next onResume refresh.
        refreshOnResume = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = MyTeamLiveBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Queued gains die with the view, while the adapters and the view model outlive it.
        viewModel.pendingIds.clear()
        binding = null
    }

    override fun onPause() {
        // Drops queued row events and gains, and clears isFirstLoad so observers ignore updates
        // until refreshLivePitch sets it again.
        suppressResume = true
        pendingLiveEvents.clear()
        super.onPause()
        viewModel.isFirstLoad = false
        viewModel.pendingIds.clear()
    }

    override fun onResume() {
        super.onResume()
        // Starts with no queued gains, so a refresh animates only gains reported after the resume.
        viewModel.pendingIds.clear()
        if (refreshOnResume) {
            refreshLivePitch()
        }
        refreshOnResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner and deliver only once the view is started, so
        // the adapters set up below are attached before any data arrives.
        observeViewModel()

        viewModel.loadFromDatastore()
        viewModel.subscribeToEvents()

        readScreenArguments()
        adjustPitchHeight()
        setupLineUpRecycler()
        setupNotLinedUpRecycler()

        // Registered last, after setup; openPlayerCenter depends on this having run.
        registerResultLauncher()
    }

    companion object {
        /**
         * Stores ScreenData under the key read by readScreenArguments; a null value is stored too,
         * and then no load is started.
         */
        fun newInstance(screenData: ScreenData?) = LiveFragment().apply {
            arguments = Bundle().apply {
                putParcelable("sd", screenData)
            }
        }
    }
}
