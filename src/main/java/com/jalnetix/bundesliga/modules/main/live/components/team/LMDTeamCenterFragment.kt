/*
 * Shows the signed-in user's team as a live list of players with points, goals, assists and cards,
 * plus a header with a countdown and two tabs (lined up and not lined up). Listener callbacks
 * deliver match-day loads, timer ticks, league changes and live events, and this class turns them
 * into header updates and changes to the adapter's player objects. Repository requests use RxJava
 * single observers held in one CompositeDisposable, which onStop clears. On the first live event
 * after a reset, each row's top offset is recorded, the list is re-sorted with PlayerComparator,
 * and rows slide from their old offsets to their new ones. A runnable posted after the slide
 * clears the animation flags so that a later event can repeat this cycle.
 */
package com.jalnetix.bundesliga.modules.main.live.components.team

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnItemClick
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType as EventType
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.entities_responses.LinedUpPlayersResponse
import com.jalnetix.bundesliga.data.model.entities_responses.NotLinedUpPlayersResponse
import base.BaseFragment
import com.jalnetix.bundesliga.modules.main.live.details.LMDPlayerPointsActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import com.jalnetix.bundesliga.ui.livematch2.widget.LiveMatchHeaderView
import comparators.PlayerComparator
import versioncheck.UpsellingBottomSheet
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Calendar
import java.util.Collections
import javax.inject.Inject
import listeners.LivePlayerListener
import listeners.TeamCenterCallback
import listeners.TeamCenterEventListener
import matchday.MatchDayHost
import live.LivePlayer as LiveMatchPlayer
import models.MatchDay
import api.response.LiveMatchDayOverviewResponse as MatchDayResponse
import app.events.LiveEvent as MatchEvent
import app.events.event
import app.events.messages
import app.events.playerId
import app.events.points
import models.TeamEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.Preferences
import interactors.LeagueInteractor as LeagueRepository
import repositories.LiveMatchDayRepository
import storage.LeagueLookup
import tabs.MainTab
import teamcenter.TeamCenterAdapter
import util.CalendarUtils
import util.DateUtils
import app.util.ErrorLogger
import helpers.ActivityNavigator
import util.StringUtils
import com.jalnetix.bundesliga.ui.livematch2.activities.teamList.TeamPlayersViewModel as TeamCenterViewModel

class LMDTeamCenterFragment : BaseFragment(),
    LivePlayerListener,
    TeamCenterEventListener,
    Animation.AnimationListener,
    Animator.AnimatorListener,
    View.OnClickListener {

    /**
     * The callback is stored in a field, not in the fragment arguments, so an instance built any
     * other way has a null callback; each use of callback in this class checks for null first.
     */
    companion object Factory {
        fun newInstance(listener: TeamCenterCallback): LMDTeamCenterFragment {
            val fragment = LMDTeamCenterFragment()
            fragment.callback = listener
            return fragment
        }
    }

    /**
     * Filled by App.instance.component.inject(this) in onViewCreated, so these fields must not be
     * read before that call, for example in onCreateView.
     */
    @Inject
    lateinit var leagueRepo: LeagueRepository
    @Inject
    lateinit var liveMatchDayRepo: LiveMatchDayRepository
    @Inject
    lateinit var database: LeagueLookup
    @Inject
    lateinit var prefs: Preferences

    private lateinit var viewModel: TeamCenterViewModel
    private var linedUpTab: TextView? = null
    private var notLinedUpTab: TextView? = null
    private var headerView: LiveMatchHeaderView? = null
    private var selectedPlayerId = 0
    /**
     * Allows one snapshot, sort and animate pass per cycle; set on a live event and cleared by
     * resetAnimationFlags 550 ms later, so events arriving inside that window update points but do
     * not re-sort the rows.
     */
    private var isSnapshotTaken = false

    private var callback: TeamCenterCallback? = null
    private val matchDays = ArrayList<MatchDay>()
    /**
     * Maps a player id to that row's top pixel offset taken before sorting; animateMovedPlayers
     * reads it back after the sort to compute how far each row moved.
     */
    private val playerTops = SparseIntArray()
    private val handler = Handler()
    private val disposables = CompositeDisposable()

    /**
     * Replaced in prepareData and handleTeams; each new instance must be set on the ListView
     * again, as handleTeams does, or the list keeps showing the old adapter.
     */
    private var adapter = TeamCenterAdapter()
    /**
     * 1 means the lined-up tab and 2 the not-lined-up tab; loadPlayers and onMatchDayLoaded branch
     * on this value.
     */
    private var selectedTab = 1

    /**
     * A single instance is kept so that releaseHeader can remove the pending post with
     * removeCallbacks.
     */
    private val resetRunnable = Runnable { resetAnimationFlags() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131559116, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: injection and the view model must exist before prepareData, which
        // reads viewModel.isChallengeMode, and setupHeader needs the adapter that prepareData
        // creates and the injected database and prefs.
        App.instance.component.inject(this)
        viewModel = ViewModelProvider(this).get(TeamCenterViewModel::class.java)

        prepareData()
        setupHeader(view)
    }

    override fun onDestroyView() {
        headerView?.stopCountdown()
        super.onDestroyView()
    }

    override fun onPlayerSelected(data: LiveMatchPlayer) {
        if (callback != null) {
            callback!!.onPlayerSelected(data)
        }
    }

    /**
     * Match-day loads only refresh the header while the lined-up tab is active; on tab 2 they are
     * ignored.
     */
    override fun onMatchDayLoaded(matchDayResponse: MatchDayResponse, fallbackId: Int, selectedMatchDay: Int) {
        if (selectedTab == 1) {
            disposables.add(leagueRepo.getLeagueMe(prefs.activeLeagueId, leagueMeObserver(matchDayResponse, fallbackId, selectedMatchDay)))
        }
    }

    /**
     * Championship challenge leagues skip the countdown because onMatchEvent uses the same header
     * slot for total points. Example: days=2, hrs=3, mins=15 calls showCountdown(2,3,15); days=0
     * calls showHoursMinutes(3,15).
     */
    override fun onTimeUpdate(days: Int, hrs: Int, mins: Int) {

        val league = database.getLeague(prefs.activeLeagueId)

        if (league.isChampionshipTypeOfChallenge) {
            return
        }

        if (days != 0) {
            headerView?.showCountdown(days, hrs, mins)
        } else {
            headerView?.showHoursMinutes(hrs, mins)
        }

    }

    override fun onLeagueChanged(leagueId: String) {
        updateSinglePlayerHeader()
        loadPlayers()
    }

    override fun onMatchDaysChanged(matchDays: List<MatchDay>) {
        this.matchDays.clear()
        this.matchDays.addAll(matchDays)
    }

    /**
     * Updates the goal and card counters first, then adds points to the player matching the event
     * and to the player matching each nested message. Example: totalPointsScored 12 and event
     * points 4 give pointsBeforeUpdate 12, total 16, and canAnimate true, so the adapter can
     * animate from 12 to 16.
     */
    override fun onMatchEvent(matchEvent: MatchEvent?) {
        if (activity == null || matchEvent == null) {
            return
        }

        applyEvent(matchEvent)

        // Ids are compared as strings through StringUtils.matchesId, and only the first matching
        // player receives the points.
        val matchingPlayer = adapter.players.firstOrNull {
            StringUtils.matchesId(it?.playerId?.toString(), matchEvent.playerId)
        }

        if (matchingPlayer != null) {
            selectedPlayerId = matchEvent.playerId!!.toInt()
            val updatedPoints = matchingPlayer.totalPointsScored + matchEvent.points
            matchingPlayer.pointsBeforeUpdate = matchingPlayer.totalPointsScored
            matchingPlayer.setTotalPointsScores(updatedPoints)
            matchingPlayer.canAnimate = (true)
        }

        // Nested messages only add points; applyEvent runs only for the outer event, so goals,
        // assists and cards change only for that event.
        matchEvent.messages?.forEach { event ->
            val matchingPlayer = adapter.players.firstOrNull {
                StringUtils.matchesId(it?.playerId?.toString(), event.playerId)
            }

            if (matchingPlayer != null) {
                selectedPlayerId = event.playerId!!.toInt()
                val updatedPoints = matchingPlayer.totalPointsScored + event.points
                matchingPlayer.pointsBeforeUpdate = matchingPlayer.totalPointsScored
                matchingPlayer.setTotalPointsScores(updatedPoints)
                matchingPlayer.canAnimate = (true)
            }
        }

        // In championship challenge leagues the header's hours field shows the sum of all players'
        // points with minutes fixed at 0. Example: players at 16, 8 and 5 give
        // showHoursMinutes(29, 0).
        val league = database.getLeague(prefs.activeLeagueId)

        if (league.isChampionshipTypeOfChallenge) {
            headerView?.let { headerView ->
                var totalPointsScored = 0

                adapter.players.forEach { player ->
                    totalPointsScored += player.totalPointsScored
                }

                headerView.showHoursMinutes(totalPointsScored, 0)
            }
        }

        // The snapshot must come before the sort because it records offsets keyed by each player's
        // current row; after the sort and refresh, animateMovedPlayers compares the new row
        // offsets against those values.
        if (!isSnapshotTaken) {
            isSnapshotTaken = true
            snapshotPlayerTops()
            Collections.sort(adapter.players, PlayerComparator())
            adapter.notifyDataSetChanged()
            animateMovedPlayers()
        }

    }

    /**
     * Maps the event type to a single counter update; a null type or any type not listed leaves
     * the players unchanged.
     */
    private fun applyEvent(event: MatchEvent?) {
        if (event != null && event.event != null) {
            when (event.event) {
                EventType.KicksterGoalGoalKeeper,
                EventType.KicksterGoalCombined,
                EventType.KicksterGoalDefender,
                EventType.KicksterGoalMidFielder,
                EventType.KicksterGoalStriker,
                EventType.KicksterGoalSubstitute -> applyGoal(event)

                EventType.KicksterAssistGoalKeeper,
                EventType.KicksterAssistCombined,
                EventType.KicksterAssistDefener,
                EventType.KicksterAssistMidFielder,
                EventType.KicksterAssistStriker,
                EventType.KicksterAssistSubstitute -> applyAssist(event)

                EventType.RedCard -> applyRedCard(event)
                EventType.YellowCard -> applyYellowCard(event)
                EventType.YellowRedCard -> applyYellowRedCard(event)
                else -> {
                }
            }
        }
    }

    /**
     * toIntOrNull turns a non-numeric id into null, which never equals an Int playerId, so nothing
     * changes; otherwise only the first matching player gets one more goal.
     */
    private fun applyGoal(event: MatchEvent) {

        val size = adapter.players.size
        val playerId = event.playerId?.toIntOrNull()

        for (i in 0 until size) {
            val player = adapter.getItem(i)
            if (player != null && player.playerId == playerId) {
                player.setG(player.goalsScored + 1)
                break
            }
        }
    }

    /**
     * Unlike the goal and card handlers, this one compares ids as strings through
     * StringUtils.matchesId rather than parsing to Int.
     */
    private fun applyAssist(event: MatchEvent) {
        val size = adapter.players.size

        for (i in 0 until size) {
            val player = adapter.getItem(i)
            if (StringUtils.matchesId(player?.playerId?.toString(), event.playerId)) {
                player!!.setA(player.playerAssists + 1)
                break
            }
        }
    }

    private fun applyRedCard(event: MatchEvent) {

        val size = adapter.players.size
        val playerId = event.playerId?.toIntOrNull()

        for (i in 0 until size) {
            val player = adapter.getItem(i)
            if (player != null && player.playerId == playerId) {
                player.setR(player.redCards + 1)
                break
            }
        }
    }

    private fun applyYellowCard(event: MatchEvent) {
        val size = adapter.players.size
        val playerId = event.playerId?.toIntOrNull()

        for (i in 0 until size) {
            val player = adapter.getItem(i)
            if (player != null && player.playerId == playerId) {
                player.setY(player.yellowCards + 1)
                break
            }
        }
    }

    private fun applyYellowRedCard(event: MatchEvent) {
        val size = adapter.players.size
        val playerId = event.playerId?.toIntOrNull()
        for (i in 0 until size) {
            val player = adapter.getItem(i)
            if (player != null && player.playerId == playerId) {
                player.setYr(player.yellowRedCards + 1)
                break
            }
        }
    }

    /**
     * Wired by the ButterKnife binding in setupHeader. The position counts header rows, so they
     * are subtracted: with one header, a tap at 3 opens adapter item 2. Taps on the header or the
     * footer fall outside 0 until count and are ignored.
     */
    @OnItemClick(R.id.lmd_player_listview)
    fun onListItemClick(position: Int) {
        var position = position

        val listView = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

        if (listView.headerViewsCount > 0) {
            position -= listView.headerViewsCount
        }

        if (adapter.count > 0) {
            if (position >= 0 && position < adapter.count) {
                val player = adapter.getItem(position)
                val intent = LMDPlayerPointsActivity.createIntent(requireActivity(), player?.playerId, player)
                ActivityNavigator.startActivity(activity, intent, ActivityNavigator.Transition.NATURAL)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    /**
     * animateMovedPlayers registers this as the animation listener, but these callbacks do
     * nothing; the flag reset is timed by scheduleReset instead.
     */
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    private fun scheduleReset() {
        // 550 ms is longer than the 500 ms translate duration in animateMovedPlayers, so the flags
        // reset only after the slide finishes.
        handler.postDelayed(resetRunnable, 550L)
    }

    override fun onResume() {
        super.onResume()

        // Requires the parent fragment to be a MatchDayHost; unlike the is check in prepareData,
        // this cast throws if it is not.
        val isCorrectTab = (parentFragment as MatchDayHost).getSelectedTab() == MainTab.TEAM_CENTER

        if (isCorrectTab) {
            loadPlayers()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object registers twice, so registration is checked first; onStop
        // removes it to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // clear() disposes of in-flight requests so their observers no longer write to the adapter
        // after stop, while the CompositeDisposable stays usable for the next onResume.
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onDestroy() {
        releaseHeader()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; when the team center tab is selected, the active tab's players
     * are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(type: MainTab) {
        if (type == MainTab.TEAM_CENTER) {
            loadPlayers()
        }
    }

    /**
     * Handle initialization and presentation of team center UI
     */
    private fun setupHeader(view: View) {
        // Binds the @OnItemClick handler to the list view.
        bindFragment(ButterKnife.bind(this, view))

        // Add header
        val inf: LayoutInflater = LayoutInflater.from(activity)
        val footerView: View = inf.inflate(2131558938, null)
        headerView = LiveMatchHeaderView(requireContext())

        // These ids must match the branches in onClick, which uses the same two ids to pick the
        // tab.
        linedUpTab = headerView?.findViewById(R.id.not_lined_up_tv)
        notLinedUpTab = headerView?.findViewById(R.id.notLinedUpTab)

        linedUpTab?.setOnClickListener(this)
        notLinedUpTab?.setOnClickListener(this)

        val listView = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView?

        listView?.addHeaderView(headerView)
        listView?.addFooterView(footerView)
        listView?.adapter = adapter

        updateSinglePlayerHeader()
    }

    private fun updateSinglePlayerHeader() {
        val league = database.getLeague(prefs.activeLeagueId)
        val singlePlayer = league.gameplayMode == GameplayMode.SINGLE_PLAYER
        headerView?.showSinglePlayerLeague(singlePlayer)
    }

    /**
     * Each branch acts only if its tab is not already selected, so tapping the active tab does not
     * start a new request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.not_lined_up_tv -> if (!linedUpTab!!.isSelected) {
                selectedTab = 1
                selectLinedUpTab()
                deselectNotLinedUpTab()
                disposables.add(liveMatchDayRepo.getLinedUpPlayers(prefs.activeLeagueId, linedUpObserver()))
            }
            R.id.notLinedUpTab -> if (!notLinedUpTab!!.isSelected) {
                switchToNotLinedUp()
            }
        }
    }

    /**
     * Non-members get the upselling sheet, and selectedTab and the tab styling stay unchanged.
     */
    private fun switchToNotLinedUp() {
        if (prefs.user.isMember()) {
            selectedTab = 2
            selectNotLinedUpTab()
            deselectLinedUpTab()
            disposables.add(liveMatchDayRepo.getNotLinedUpPlayers(prefs.activeLeagueId, notLinedUpObserver()))
        } else {
            UpsellingBottomSheet(UpsellingBottomSheet.UpsellingType.TEAM_CENTER).show(parentFragmentManager, null)
        }
    }

    /**
     * Removes a pending reset so that resetRunnable does not run after the fragment is destroyed.
     */
    private fun releaseHeader() {
        headerView?.stopCountdown()
        handler.removeCallbacks(resetRunnable)
    }

    /**
     * Records a top offset for every adapter row. Visible rows use their child view's top; rows
     * above the visible range get listView.top minus half the height, and rows below get bottom
     * plus half the height, so they slide in from off screen. Example: top 0 and height 1000 give
     * -500 and 1500.
     */
    private fun snapshotPlayerTops() {
        playerTops.clear()

        val listView = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

        // While the header row is visible, firstVisiblePosition 0 with one header gives
        // firstPosition -1, so child index i - firstPosition = i + 1 skips the header view at
        // child 0.
        val firstPosition = listView.firstVisiblePosition - listView.headerViewsCount
        val lastPosition = listView.lastVisiblePosition - listView.headerViewsCount

        var i = 0
        val cnt = adapter.players.size
        while (i < cnt) {
            if (firstPosition <= i && i <= lastPosition) {
                val view = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

                val child = view.getChildAt(i - firstPosition)!!
                val top = child.top
                val playerId = adapter.players[i].playerId
                playerTops.put(playerId, top)
            } else if (i < firstPosition) { // above the top: place 'offscreen'
                val view = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView
                val top = view.top - view.height / 2
                val playerId = adapter.players[i].playerId
                playerTops.put(playerId, top)
            } else if (i > lastPosition) { // below the bottom: place 'offscreen'
                val view = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView
                val top = view.bottom + view.height / 2
                val playerId = adapter.players[i].playerId
                playerTops.put(playerId, top)
            }

            i++
        }

        // store the initial positions for the visible views
        val childrenListView = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

        val cCnt = childrenListView.childCount - childrenListView.headerViewsCount
        // A second pass overwrites the visible rows, using pos = firstPosition + c for child c; it
        // starts at c = 1, and with firstPosition -1, child 1 maps to adapter row 0.
        for (c in 1 until cCnt) {
            val child = requireView().findViewById<ListView>(R.id.lmd_player_listview)!!.getChildAt(c)!!

            val top = child.top

            val pos = firstPosition + c

            val playerId = adapter.players[pos].playerId

            playerTops.put(playerId, top)

        }
    }

    /**
     * For each child after the first, looks up the player now in that row and translates the row
     * from its stored top to its current top. Example: stored 300 and current 100 give delta -200,
     * so the row starts 200 px lower and eases up to 0 over 500 ms.
     */
    private fun animateMovedPlayers() {
        val interpolator = DecelerateInterpolator()

        // measure and animate
        val listView = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

        val firstPosition = listView.firstVisiblePosition - listView.headerViewsCount

        val cnt = listView.childCount - listView.headerViewsCount

        for (c in 1 until cnt) {
            val pos = firstPosition + c

            val playerId = adapter.players[pos].playerId

            if (playerTops.get(playerId, -1862) != -1862) { // -1862 marks a player without a stored position

                val view = requireView().findViewById<View>(R.id.lmd_player_listview) as ListView

                val child = view.getChildAt(c)!!
                val top = child.top

                // Calculate change between previous & current
                val delta = top - playerTops.get(playerId)
                val animation = TranslateAnimation(0f, 0f, -delta.toFloat(), 0f)

                animation.interpolator = interpolator
                animation.duration = 500L
                animation.setAnimationListener(this)

                child.startAnimation(animation)
            }
        }

        scheduleReset()
    }

    /**
     * Binds the team first, then stores the match days and finds the first one whose date is today
     * or passes CalendarUtils.isWithin over a window from matchdayDate to 110 minutes later. The
     * found index only decides whether the callback gets the list view; if none is found, it stops
     * there. Any exception in this block is logged and the rest is skipped.
     */
    private fun handleMatchDayResponse(response: MatchDayResponse?) {
        if (activity == null) {
            return
        } else if (response == null) {
            return
        }

        handleTeams(response.u)

        if (response.md == null) {
            return
        } else if (response.md.isEmpty()) {
            return
        }

        matchDays.clear()
        matchDays.addAll(response.md)

        var selectedMatchDayIdx = -1

        try {
            for (i in response.md.indices) {
                val from = DateUtils.toCalendar(response.md[i].matchdayDate)
                val to = DateUtils.toCalendar(response.md[i].matchdayDate)
                to.add(Calendar.MINUTE, 110)
                val withinRange = CalendarUtils.isWithin(from, to)
                val isToday = CalendarUtils.isToday(from)

                if (withinRange || isToday) {
                    selectedMatchDayIdx = i
                    break
                }
            }

            if (selectedMatchDayIdx < 0) {
                return
            }

            if (callback == null) {
                return
            }

            callback!!.onListReady(view?.findViewById<ListView>(R.id.lmd_player_listview))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Finds the team whose userId equals the session user's id, binds it to the header, and shows
     * the empty message when it has no players. A new adapter is attached to the list each time a
     * team matches. The method returns at the first matching team with a non-null player list; a
     * match with a null list keeps searching.
     */
    private fun handleTeams(teams: List<TeamEntry>?) {
        if (teams == null) {
            return
        } else if (teams.isEmpty()) {
            return
        }

        val selectedUserId = App.instance.component.getSession().user.userId

        for (team in teams) {
            if (StringUtils.isEqual(team.userId, selectedUserId)) {
                headerView?.bindTeam(team)

                if (team.playersInLmd == null || team.playersInLmd.isEmpty()) {
                    requireView().findViewById<TypefaceTextView>(R.id.emptyTeamMessage).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TypefaceTextView>(R.id.emptyTeamMessage).visibility = View.GONE
                }
                adapter = TeamCenterAdapter()

                val listView = view?.findViewById<ListView>(R.id.lmd_player_listview)

                listView?.adapter = adapter

                if (team.playersInLmd != null) {
                    adapter.setChallengeMode(viewModel.isChallengeMode)
                    adapter.players = team.playersInLmd
                    adapter.setEventListener(this)
                    return
                }
            }
        }
    }

    /**
     * Returns null when the view no longer exists.
     */
    override fun saveScrollState(): Parcelable? {
        val listView = view?.findViewById<ListView>(R.id.lmd_player_listview)
        return listView?.onSaveInstanceState()
    }

    /**
     * Stops if the view or header is already gone. A positive ttm starts the countdown; otherwise
     * the header shows the fallback number. A finished season shows the fallback number even after
     * a countdown has started. The match-day response is handled in each case that gets this far.
     */
    private fun leagueMeObserver(
            response: MatchDayResponse,
            fallbackMatchDay: Int,
            selectedMatchDay: Int
    ): DisposableSingleObserver<GetLeagueMeResponse> {
        return object : DisposableSingleObserver<GetLeagueMeResponse>() {
            override fun onSuccess(leagueMe: GetLeagueMeResponse) {
                val listView = view?.findViewById<ListView>(R.id.lmd_player_listview)

                if (listView == null || headerView == null) {
                    return
                }

                if (leagueMe.ttm > 0) {
                    updateLeagueMe(leagueMe, selectedMatchDay)
                } else {
                    headerView?.showMatchDayNumber(fallbackMatchDay)
                }

                if (leagueMe.isSeasonEnded) {
                    headerView?.showMatchDayNumber(fallbackMatchDay)
                }

                handleMatchDayResponse(response)
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    private fun updateLeagueMe(response: GetLeagueMeResponse, matchDay: Int) {
        // ttm is in seconds and the countdown takes milliseconds: 90 becomes 90000.
        val seconds = response.ttm.toLong()
        val validRange = seconds * 1000L

        headerView?.isSeasonEnd = (response.isSeasonEnded)
        headerView?.startCountdown(validRange)

        if (callback != null) {
            headerView?.setLiveMatchDayNumber(matchDay)
        }
    }

    private fun prepareData() {
        // Register with the parent match day screen
        val parent = parentFragment
        // Uses an is check, so a parent that is not a MatchDayHost is simply not registered.
        if (parent is MatchDayHost) {
            parent.registerTeamCenter(this)
        }

        adapter = TeamCenterAdapter()
        adapter.setChallengeMode(viewModel.isChallengeMode)
    }

    /**
     * Fetches the list for the active tab; the observer then replaces adapter.players with the
     * result.
     */
    private fun loadPlayers() {
        if (selectedTab == 1) {
            disposables.add(liveMatchDayRepo.getLinedUpPlayers(prefs.activeLeagueId, linedUpObserver()))
        } else {
            disposables.add(liveMatchDayRepo.getNotLinedUpPlayers(prefs.activeLeagueId, notLinedUpObserver()))
        }
    }

    private fun notLinedUpObserver(): DisposableSingleObserver<NotLinedUpPlayersResponse> {
        return object : DisposableSingleObserver<NotLinedUpPlayersResponse>() {

            /**
             * On error only a log entry is written and the current list stays as it is.
             */
            override fun onSuccess(response: NotLinedUpPlayersResponse) {
                adapter.players = response.players

                adapter.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }

        }
    }

    private fun linedUpObserver(): DisposableSingleObserver<LinedUpPlayersResponse> {
        return object : DisposableSingleObserver<LinedUpPlayersResponse>() {

            override fun onSuccess(response: LinedUpPlayersResponse) {
                adapter.players = response.players
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * These four helpers keep background, text colour and isSelected in step; onClick reads
     * isSelected to ignore taps on the active tab.
     */
    private fun selectLinedUpTab() {
        linedUpTab?.setBackgroundResource(2131233755)
        linedUpTab?.setTextColor(resources.getColor(2131100124))
        linedUpTab?.setSelected(true)
    }

    private fun deselectLinedUpTab() {
        linedUpTab?.setBackgroundResource(2131233756)
        linedUpTab?.setTextColor(resources.getColor(2131099885))
        linedUpTab?.setSelected(false)
    }

    private fun selectNotLinedUpTab() {
        notLinedUpTab?.setBackgroundResource(2131233766)
        notLinedUpTab?.setTextColor(resources.getColor(2131100124))
        notLinedUpTab?.setSelected(true)
    }

    private fun deselectNotLinedUpTab() {
        notLinedUpTab?.setBackgroundResource(2131233767)
        notLinedUpTab?.setTextColor(resources.getColor(2131099885))
        notLinedUpTab?.setSelected(false)
    }

    private fun resetAnimationFlags() {
        // Clears the adapter's per-row animation state, and resetting isSnapshotTaken lets the
        // next live event take a fresh snapshot and sort again.
        adapter.resetAnimationState()
        isSnapshotTaken = false
    }

}
