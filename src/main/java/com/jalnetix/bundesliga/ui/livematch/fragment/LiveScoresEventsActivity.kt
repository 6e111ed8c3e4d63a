/*
 * Shows one live match as a header with score and time, a list of match events, and a two-page
 * pager holding each club's lineup. onCreate reads the match from the intent, registers the
 * observers in initUi, requests events and teams, then builds the lineup fragments and the pager.
 * Events arrive three ways: a full load that is sorted, deduplicated and handed to the adapter and
 * lineups; match-day refreshes that rebind the header; and a live bus whose events are inserted
 * one at a time. The bus subscription is held only between onResume and onPause.
 */
package com.jalnetix.bundesliga.ui.livematch.fragment

import adapters.LiveEventAdapter
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import playercenter.EventAttribute
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.LiveScoresEventsBinding
import util.ColorResolver
import util.DimensionUtils as DensityConverter
import header.LiveMatchHeaderView
import listeners.PlayerSelectionListener
import livescores.LiveScoresViewModel
import app.events.LiveEvent
import app.events.event
import app.events.liveMatchEventAttribute
import app.events.matchId
import app.events.matchMinuteTime
import app.events.messages
import app.events.notificationPayloadType
import app.events.playerId
import app.events.playerName
import model.LiveMatchData
import model.MatchDay
import model.MatchUpdate
import navigation.PlayerNavigator
import pager.ClubPagerAdapter
import pubnub.LiveEventBusViewModel
import teams.TeamViewModel
import ui.ListItemListener
import helpers.ActivityNavigator
import util.DateFormatter
import app.util.ErrorLogger
import utils.EventHelper
import utils.EventUtils
import util.StringUtils
import java.text.ParseException
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.roundToInt

class LiveScoresEventsActivity :
    BaseActivity(),
    PlayerSelectionListener,
    ListItemListener {

    private lateinit var binding: LiveScoresEventsBinding
    private lateinit var viewModel: LiveScoresViewModel
    private lateinit var teamViewModel: TeamViewModel
    private lateinit var pubnubViewModel: LiveEventBusViewModel

    /**
     * Stays 0 when the intent carries no LiveMatchData, so no live event or match-day entry with a
     * real id will match.
     */
    private var matchId: Int = 0
    private var team1Id: String? = null
    private var team2Id: String? = null
    private var matchDayDate: String? = null

    private var liveMatchData: LiveMatchData? = null

    private lateinit var firstClubFragment: ClubLineupFragment
    private lateinit var secondClubFragment: ClubLineupFragment

    private var eventAdapter: LiveEventAdapter? = null
    private var headerView: LiveMatchHeaderView? = null
    private var eventHelper: EventHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LiveScoresEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        App.instance.component.inject(this)

        teamViewModel = ViewModelProvider(this).get(TeamViewModel::class.java)
        viewModel = ViewModelProvider(this).get(LiveScoresViewModel::class.java)
        pubnubViewModel = ViewModelProvider(this).get(LiveEventBusViewModel::class.java)

        readIntentExtras()
        initUi()
        reloadTeamData()

        // The observers registered in initUi use these fragments, but LiveData delivers nothing
        // before the activity is started, by which point both are assigned. Missing match data
        // yields empty ids and names and a not-lined-up flag.
        firstClubFragment = ClubLineupFragment.newInstance(
            liveMatchData?.t1Id ?: "",
            liveMatchData?.t1Name ?: "",
            liveMatchData?.isFirstTeamLinedUp == true
        )
        secondClubFragment = ClubLineupFragment.newInstance(
            liveMatchData?.t2Id ?: "",
            liveMatchData?.t2Name ?: "",
            liveMatchData?.isSecondTeamLinedUp == true
        )

        setupViewPager()

        val competitionParam = AnalyticsParam(
            "Competition name",
            App.instance
                .dataComponent()
                .session()
                .competitionName()
                ?: ""
        )
        // Challenge mode is logged under its own screen name, with the same competition parameter.
        if (viewModel.isChallengeMode) {
            trackFirebaseScreenEvent(
                AnalyticsScreen.CHALLENGE_LIVE_MATCH_DETAILS,
                arrayOf(competitionParam),
                false
            )
        } else {
            trackFirebaseScreenEvent(
                AnalyticsScreen.LIVE_MATCH_DETAILS,
                arrayOf(competitionParam),
                false
            )
        }
    }

    override fun onPause() {
        // Dropping the subscription before super keeps live events from arriving while the
        // activity is not in the foreground.
        pubnubViewModel.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pubnubViewModel.subscribe()
    }

    /**
     * Gives the list an explicit pixel height equal to the sum of its rows, since player-left rows
     * are shorter than the others. For example, a 100 px header and 5 items, 2 of them
     * player-left, at 60 px and 40 px give 100 + 3*60 + 2*40 = 360 px. Each product is truncated
     * to an int separately.
     */
    private fun updateListHeight() {
        val events = eventAdapter?.count ?: 0
        // header height
        val headerHeight = resources.getDimension(R.dimen.live_scores_header_height)
        val eventHeight = resources.getDimension(R.dimen.live_scores_item_height)
        val playerLeftEventHeight =
            resources.getDimension(R.dimen.live_scores_player_left_event_item_height)
        val eventLeftCount = eventAdapter?.getPlayerLeftEventCount() ?: 0
        val eventCount = events - eventLeftCount
        // Without layout params there is nothing to resize, so the height is left as it is.
        val layoutParams = binding.listView.layoutParams ?: return
        layoutParams.height = headerHeight.toInt() +
            (eventCount * eventHeight).toInt() + (eventLeftCount * playerLeftEventHeight).toInt()
        binding.listView.layoutParams = layoutParams
    }

    private fun setupViewPager() {
        val adapterSource = listOf(firstClubFragment, secondClubFragment)
        val adapter = ClubPagerAdapter(this)
        for (fragment in adapterSource) {
            adapter.addFragment(fragment)
        }
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        // A limit of 2 keeps both club pages alive, and unclipped padding lets the neighbouring
        // page show at the edges.
        viewPager.offscreenPageLimit = 2
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        val offsetPx =
            resources.getDimension(R.dimen.live_scores_pager_offset_right)
                .toInt()
        val offsetDp = resources.getDimension(R.dimen.live_scores_pager_offset_left).toInt()
        viewPager.setPadding(offsetDp, 0, offsetPx, 0)
        viewPager.adapter = adapter
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> configureTab(tab, position) }
            .attach()
    }

    private fun createTabView(): ImageView {
        val imageView = ImageView(this)
        imageView.setImageDrawable(
            ColorResolver.getDrawable(imageView.context, R.drawable.bg_tab_live_scores)
        )
        val fullWidth =
            imageView.context.resources.getDimensionPixelSize(R.dimen.live_scores_tab_width)
        // The tab indicator is 1.5 dp tall, rounded to whole pixels; at density 2 that is 3 px.
        val height =
            DensityConverter.dpToPx(imageView.context, 1.5f).roundToInt()
        val layoutParams = FrameLayout.LayoutParams(fullWidth, height)
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = createTabView()
    }

    fun reloadTeamData() {
        // The events request uses the match id as a string, so a missing match data extra requests
        // match "0".
        viewModel.loadMatchEvents(matchId.toString())
        teamViewModel.loadTeams(true)
    }

    private fun readIntentExtras() {
        matchDayDate = intent?.getStringExtra("KEY_MATCH_DAY_DATE")

        // An extra of another type is ignored, which leaves the team ids null and matchId at 0.
        intent?.getSerializableExtra("KEY_LIVE_MATCH_DATA")?.let {
            (it as? LiveMatchData)?.run {
                liveMatchData = this
                team1Id = t1Id
                team2Id = t2Id
                // The qualifier is needed because inside run the bare name would resolve to the
                // LiveMatchData property, not the activity field.
                this@LiveScoresEventsActivity.matchId = this.matchId
            }
        }
    }

    override fun initUi() {
        binding.backButton.setOnClickListener(this::onBackClick)

        binding.listView.setKeepScreenOn(true)
        // The adapter is given the first team's id, so it must be read from the intent before
        // initUi runs.
        eventAdapter = LiveEventAdapter(team1Id)
        headerView = LiveMatchHeaderView(this)
        binding.listView.addHeaderView(headerView)
        binding.listView.adapter = eventAdapter
        eventAdapter?.addListener(this)
        // The helper is given this activity as its listener, and onItemAdded carries out the
        // insertions it requests.
        eventHelper = EventHelper(binding.listView, this)

        liveMatchData?.let { bindHeader(it) }

        pubnubViewModel.liveEvents.observe(
            this,
            {
                // Only payload type 3 is handled, both for the top-level event and for each
                // message nested inside it.
                if (it != null && it.notificationPayloadType == 3) {
                    processEvent(it)
                }

                it.messages?.forEach { msg ->
                    if (msg != null && msg.notificationPayloadType == 3) {
                        processEvent(msg)
                    }
                }
            }
        )

        viewModel.getMatchDays().observe(
            this,
            {
                // The header is rebound only when this exact match is found in the refreshed match
                // days.
                val liveMatch = findLiveMatch(it.md)
                liveMatch?.let {
                    bindHeader(liveMatch)
                    headerView?.setMatchTime(liveMatch.currentMinute)
                }
            }
        )

        viewModel.getMatchEvents().observe(
            this,
            {
                if (it.events.isNotEmpty()) {
                    // The time is taken from the first event as received, before sorting.
                    headerView?.setMatchTime(it.events[0].matchMinuteTime)
                }
                // Sorting and deduplication both change the list in place, so the adapter gets the
                // cleaned list.
                EventUtils.sortEvents(it.events)
                removeDuplicateEvents(it.events)
                eventAdapter?.setItems(it.events)
                updateLineups(it)
                updateListHeight()
            }
        )

        teamViewModel.getTeamData().observe(
            this
        ) {
            // Both fragments get the same player list, the team field of the loaded data.
            firstClubFragment.setPlayers(it.team.players)
            secondClubFragment.setPlayers(it.team.players)
        }
    }

    private fun updateLineups(match: MatchUpdate) {
        // A team's lineup is updated only when both its lined-up and not-lined-up lists are
        // present, so one missing list skips that team.
        if (match.firstTeamLinedUpPlayers != null &&
            match.firstTeamNotLinedUpPlayers != null
        ) {
            firstClubFragment.setLineups(
                match.firstTeamLinedUpPlayers,
                match.firstTeamNotLinedUpPlayers,
                match.firstTeamTimeStamp
            )
        }

        if (match.secondTeamLinedUpPlayers != null &&
            match.secondTeamNotLinedUpPlayers != null
        ) {
            secondClubFragment.setLineups(
                match.secondTeamLinedUpPlayers,
                match.secondTeamNotLinedUpPlayers,
                match.secondTeamTimeStamp
            )
        }
    }

    override fun onBackPressed() {
        ActivityNavigator.finishActivity(this, ActivityNavigator.BackMode.NATURAL)
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /** A missing or unparseable match day date leaves the header unbound and is logged. */
    private fun bindHeader(match: LiveMatchData) {
        try {
            val today = GregorianCalendar.getInstance()
            // The date is parsed twice so that start and end are separate Calendar objects,
            // because add changes the one it is called on.
            val matchDayStartTime = DateFormatter.parseDate(matchDayDate)
            val matchDayEndTime = DateFormatter.parseDate(matchDayDate)
            // The end is fixed at 110 minutes after the start; for example, 15:30 gives 17:20.
            matchDayEndTime.add(Calendar.MINUTE, 110)
            headerView?.bind(
                match,
                matchDayStartTime,
                today,
                matchDayEndTime
            )
        } catch (ex: ParseException) {
            ErrorLogger.log(ex)
        }
    }

    /**
     * Returns the first match whose id and both team ids equal this activity's, or null when none
     * does. The labelled break leaves both loops as soon as it is found.
     */
    private fun findLiveMatch(matchDays: List<MatchDay>): LiveMatchData? {
        var liveMatch: LiveMatchData? = null
        loop@
        for (matchDay in matchDays) {
            for (match in matchDay.matches) {
                if (match.matchId == matchId &&
                    StringUtils.isEqual(match.t1Id, team1Id) &&
                    StringUtils.isEqual(match.t2Id, team2Id)
                ) {
                    liveMatch = match
                    break@loop
                }
            }
        }
        return liveMatch
    }

    private fun processEvent(event: LiveEvent) {
        val eventAttribute = event.event
        // Events for other matches are dropped, as are all events while the header, adapter or
        // helper is not yet created.
        if (event.matchId.toInt() == matchId &&
            headerView != null &&
            eventAdapter != null &&
            eventHelper != null &&
            eventAttribute != null
        ) {
            // The two checks are independent, so one event can be listed and also stop live
            // tracking.
            if (EventUtils.shouldAddToList(eventAttribute)) {
                addEventItem(event)
            }
            if (EventUtils.shouldStopLiveTracking(eventAttribute)) {
                stopLiveTracking()
            }
        }
    }

    override fun onPlayerSelected(playerId: String) {
        PlayerNavigator.openPlayer(this, playerId)
    }

    private fun addEventItem(item: LiveEvent) {
        // An empty list gets the event directly at index 0; otherwise the helper inserts it at
        // position 1.
        if (eventAdapter?.getCount() == 0) {
            eventAdapter?.addItem(item, 0)
            eventAdapter?.updateItems()
            eventAdapter?.notifyDataSetChanged()
            updateListHeight()
        } else {
            eventHelper?.insertItem(item, 1)
        }
    }

    override fun onItemAdded(position: Int, itemToAdd: Any) {
        // The cast throws ClassCastException if the helper reports anything other than a
        // LiveEvent.
        val event = itemToAdd as LiveEvent
        eventAdapter?.addItem(event, position)
        eventAdapter?.updateItems()
        eventAdapter?.notifyDataSetChanged()
        updateListHeight()
    }

    private fun stopLiveTracking() {
        viewModel.stopLiveTracking()
    }

    /**
     * Compares every event with every other, which is quadratic in the list size. When an event
     * has a duplicate change partner, the event and its first such partner are both marked.
     * removeAll then drops every marked event. For example, two CHANGED entries with the same
     * player and event both disappear. Events that are equal to each other are never compared as a
     * pair.
     */
    private fun removeDuplicateEvents(eventList: MutableList<LiveEvent>) {
        // Collect both events of every changed event that occurs twice
        val filteredEvents = ArrayList<LiveEvent>()

        eventList.forEach { event ->

            var isDuplicate = false
            eventList.forEach { dbEvent ->

                if (event != dbEvent && isDuplicateChange(event, dbEvent)) {
                    if (!isDuplicate) {
                        isDuplicate = true
                        filteredEvents.add(event)
                        filteredEvents.add(dbEvent)
                    }
                }
            }
        }

        eventList.removeAll(filteredEvents)
    }

    private fun isDuplicateChange(eventA: LiveEvent, eventB: LiveEvent): Boolean {
        // Only eventA's attribute is checked, so the result can depend on argument order. Because
        // the outer loop tries each event as eventA, every CHANGED event gets its turn.
        return StringUtils.isEqual(eventA.playerName, eventB.playerName) &&
            eventA.event == eventB.event &&
            StringUtils.isEqual(eventA.playerId, eventB.playerId) &&
            eventA.liveMatchEventAttribute == EventAttribute.CHANGED
    }

    companion object {

        /**
         * The extras are written under the same keys that readIntentExtras reads back.
         */
        fun createIntent(
            context: Context?,
            liveMatchData: LiveMatchData?,
            matchDayDate: String?
        ): Intent {
            val intent = Intent(context, LiveScoresEventsActivity::class.java)
            intent.putExtra("KEY_LIVE_MATCH_DATA", liveMatchData)
            intent.putExtra("KEY_MATCH_DAY_DATE", matchDayDate)
            return intent
        }
    }
}
