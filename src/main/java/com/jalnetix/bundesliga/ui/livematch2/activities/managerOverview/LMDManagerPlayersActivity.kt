/*
 * Shows one manager's players in a list under a stats header and keeps both current during a live
 * match. onCreate builds the views, passes the manager and rank from the launching intent to
 * PlayersViewModel, and observes its LiveData to fill the header and the list adapter. onResume
 * registers a broadcast receiver for "PLAYER_EVENT_ACTION", reloads backend data and subscribes to
 * the live event bus, and onPause and onStop undo this. Incoming live events go through
 * handleEvent to the view model, which is given this activity as listener and calls back to change
 * players by list index, update header points and rank, scroll the list or open screens.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.managerOverview

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseIntArray
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.live.details.LMDPlayerPointsActivity
import com.jalnetix.bundesliga.ui.livematch2.PointsDistributionInfoActivity
import com.jalnetix.bundesliga.ui.livematch2.widget.TeamCenterManagerStatsHeaderView
import app.ui.binding.ActivityManagerOverviewBinding
import header.LiveEventListener
import messaging.ManagerImageClickListener
import app.events.LiveEvent
import app.events.event
import app.events.messages
import live.LivePlayer
import model.LiveUserData
import model.PlayerSelectionInfo
import navigation.ProfileNavigator
import playerlist.PlayerListAdapter
import players.PlayerEventListener
import players.PlayersViewModel
import pubnub.LiveEventBusViewModel
import receiver.EventBroadcastReceiver
import helpers.ActivityNavigator
import app.util.ErrorLogger

class LMDManagerPlayersActivity : BaseActivity(), PlayerEventListener, LiveEventListener, ManagerImageClickListener {

    private lateinit var viewModel: PlayersViewModel
    private lateinit var pubnubViewModel: LiveEventBusViewModel
    private lateinit var binding: ActivityManagerOverviewBinding

    private var statsHeaderView: TeamCenterManagerStatsHeaderView? = null
    private val playersAdapter = PlayerListAdapter()
    private val eventReceiver = EventBroadcastReceiver(this)
    /**
     * Keys are the hash codes of received event ids, each mapped to 1, so a repeated id overwrites
     * its entry instead of adding a new one.
     */
    private val receivedEventIds = SparseIntArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityManagerOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both view models must exist before initUi, because the header reads
        // viewModel.isChallengeMode while it is being built.
        viewModel = ViewModelProvider(this).get(PlayersViewModel::class.java)
        pubnubViewModel = ViewModelProvider(this).get(LiveEventBusViewModel::class.java)
        viewModel.setListener(this)
        App.instance.component.inject(this)

        // readIntentExtras hands the manager and rank to the view model before bindViewModel
        // attaches the observers that show them.
        initUi()
        readIntentExtras()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is released in onStop, not onPause, while the bus subscription is paired
        // with onPause.
        registerEventReceiver()
        viewModel.getDataFromBackend()
        pubnubViewModel.subscribe()
    }

    override fun onPause() {
        // Unsubscribing before super.onPause stops bus events from arriving while the activity is
        // no longer in the foreground.
        pubnubViewModel.unsubscribe()
        super.onPause()
    }

    override fun onStop() {
        unregisterEventReceiver()
        super.onStop()
    }

    override fun initUi() {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.infoButton.setOnClickListener {
            ActivityNavigator.open(
                this,
                PointsDistributionInfoActivity.createIntent(this),
                ActivityNavigator.TransitionType.NATURAL
            )
        }

        statsHeaderView = TeamCenterManagerStatsHeaderView(this).apply {
            setIsManagerOverview(true)
            setOnManagerImageClickListener(this@LMDManagerPlayersActivity)
            setIsChallengeMode(viewModel.isChallengeMode)
        }

        binding.playersList.apply {
            adapter = playersAdapter
            addHeaderView(statsHeaderView)
            // ListView positions count the header view, so the tapped position is shifted to an
            // adapter index; with one header, position 3 gives index 2, and a tap on the header
            // gives -1, which the range check below ignores.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                var playerIndex = position
                if (binding.playersList.headerViewsCount > 0) {
                    playerIndex -= binding.playersList.headerViewsCount
                }
                if (playersAdapter.count > 0 && playerIndex >= 0 && playerIndex < playersAdapter.count) {
                    val player = playersAdapter.getItem(playerIndex)
                    viewModel.onPlayerSelected(player!!)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel.managerData().observe(this, Observer { userData ->
            statsHeaderView?.bindUserData(userData)
        })

        viewModel.managerRank().observe(this, Observer { rank ->
            statsHeaderView?.setRankText(rank!!)
        })

        viewModel.players().observe(this, Observer { players ->
            playersAdapter.setPlayers(players)
        })

        viewModel.leagueData().observe(this, Observer { leagueData ->
            playersAdapter.setChallengeMode(leagueData.isChallengeTypeOfLeague)
        })

        // The top-level event is handled first, then each of its nested messages is handled the
        // same way, in order.
        pubnubViewModel.liveEvents.observe(this, Observer { liveEvent ->
            handleEvent(liveEvent!!)
            liveEvent.messages?.forEach { handleEvent(it!!) }
        })
    }

    private fun registerEventReceiver() {
        // Registration failures are logged rather than thrown, so the screen keeps running without
        // broadcast events.
        try {
            registerReceiver(eventReceiver, IntentFilter("PLAYER_EVENT_ACTION"))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun unregisterEventReceiver() {
        try {
            unregisterReceiver(eventReceiver)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Every event id is recorded, but only events whose payload is non-null are passed to the view
     * model; any throwable is logged, so one bad event does not stop the ones after it.
     */
    private fun handleEvent(liveEvent: LiveEvent) {
        try {
            receivedEventIds.append(liveEvent.eventId.hashCode(), 1)

            liveEvent.event?.let {
                viewModel.processEvent(liveEvent)
            }
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
        }
    }

    private fun readIntentExtras() {
        // The keys match those written by createIntent; with no extras, neither the manager nor
        // the rank is set.
        intent?.extras?.let { bundle ->
            viewModel.setManager(bundle.getSerializable("manager") as LiveUserData)
            viewModel.setManagerRank(bundle.getInt("manager_rank"))
        }
    }

    /**
     * The index refers to the adapter's player list; a null player means the event is dropped, and
     * types not listed below change nothing.
     */
    override fun onPlayerEvent(index: Int, eventType: PlayerEventType) {
        val player = playersAdapter.getPlayerAt(index)

        when (eventType) {
            PlayerEventType.KicksterGoalStriker,
            PlayerEventType.KicksterGoalMidFielder,
            PlayerEventType.KicksterGoalDefender,
            PlayerEventType.KicksterGoalGoalKeeper,
            PlayerEventType.KicksterGoalSubstitute,
            PlayerEventType.KicksterGoalCombined -> {
                // Each goal event, whatever the player's position, adds exactly one goal; the
                // assist and card cases below likewise add one to their own counter.
                player?.setG(player.getGoalsScored() + 1)
            }

            PlayerEventType.KicksterAssistStriker,
            PlayerEventType.KicksterAssistMidFielder,
            PlayerEventType.KicksterAssistDefener,
            PlayerEventType.KicksterAssistGoalKeeper,
            PlayerEventType.KicksterAssistSubstitute,
            PlayerEventType.KicksterAssistCombined -> {
                player?.setA(player.getPlayerAssists() + 1)
            }

            PlayerEventType.RedCard -> {
                player?.setR(player.getRedCards() + 1)
            }

            PlayerEventType.YellowCard -> {
                player?.setY(player.getYellowCards() + 1)
            }

            PlayerEventType.YellowRedCard -> {
                player?.setYr(player.getYellowRedCards() + 1)
            }

            else -> {}
        }
    }

    /**
     * These callbacks change the adapter's player object in place, looked up by the same index as
     * onPlayerEvent; a missing player is skipped.
     */
    override fun setTotalPoints(index: Int, points: Int) {
        val player = playersAdapter.getPlayerAt(index)
        player?.setTotalPointsScores(points)
    }

    override fun setPointsBeforeUpdate(index: Int, pointsBeforeUpdated: Int) {
        val player = playersAdapter.getPlayerAt(index)
        player?.setPointsBeforeUpdate(pointsBeforeUpdated)
    }

    override fun enableAnimation(index: Int) {
        val player = playersAdapter.getPlayerAt(index)
        player?.setCanAnimate(true)
    }

    override fun clearPlayers() {
        playersAdapter.clearPlayers()
    }

    override fun onBackPressed() {
        ActivityNavigator.back(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onEventReceived(liveEvent: LiveEvent) {
        // Events can arrive off the main thread, so handling is posted to the UI thread, where the
        // view model and adapter are used.
        runOnUiThread {
            handleEvent(liveEvent)
        }
    }

    override fun scrollToPosition(index: Int) {
        var position = playersAdapter.getListPosition(index)
        // Positions at 3 or above move three rows further, and lower ones two rows back; for
        // example list position 5 scrolls to 8, and position 2 scrolls to 0.
        position = if (position >= 3) position + 3 else position - 2
        binding.playersList.smoothScrollToPosition(position)
    }

    override fun openPlayerProfile(playerId: String) {
        ProfileNavigator.openProfile(this, playerId)
    }

    override fun onStatsUpdated(dbPoints: Int, points: Int, rank: Int) {
        // A non-zero dbPoints value means a previous total exists, so the header animates from it;
        // zero sets points and rank directly.
        if (dbPoints != 0) {
            statsHeaderView?.animatePointsAndRank(dbPoints, points, rank)
        } else {
            statsHeaderView?.setPointsAndRank(points, rank)
        }
    }

    override fun onPlayerClicked(leaderboardItem: PlayerSelectionInfo?, player: LivePlayer, leagueId: String) {
        // The points screen receives both the player's id and the player object itself.
        val intent = LMDPlayerPointsActivity.createIntent(this, player.getPlayerId(), player)
        ActivityNavigator.open(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    companion object IntentFactory {
        /**
         * Writes the two extras that readIntentExtras reads back; the manager is stored as a
         * Serializable extra and the rank as an Int.
         */
        fun createIntent(context: Context, manager: LiveUserData, managerRank: Int): Intent {
            return Intent(context, LMDManagerPlayersActivity::class.java).apply {
                putExtra("manager", manager)
                putExtra("manager_rank", managerRank)
            }
        }
    }
}
