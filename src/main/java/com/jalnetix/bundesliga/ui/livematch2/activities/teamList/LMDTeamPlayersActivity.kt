/*
 * Shows one team's live player list under a header with the team name, image, rank and points, and
 * acts as the view that TeamPlayersPresenter drives. onCreate injects the presenter, attaches it,
 * reads the team id from the "team_id" extra and builds the list. Live events arrive two ways: the
 * LiveEventBusViewModel LiveData and an EventBroadcastReceiver for "PLAYER_EVENT_ACTION". Both
 * paths end in handleEvent, which forwards to presenter.onEvent. The presenter answers through the
 * setters below, which change LivePlayer items in the adapter until notifyListChanged redraws
 * them.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.live.details.LMDPlayerPointsActivity
import com.jalnetix.bundesliga.ui.livematch2.PointsDistributionInfoActivity
import receiver.EventBroadcastReceiver
import helpers.ActivityNavigator
import app.util.ErrorLogger
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.ProgressAnimator
import pubnub.LiveEventBusViewModel
import app.ui.binding.LmdTeamListBinding
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import header.LiveEventListener
import app.events.LiveEvent
import app.events.event
import app.events.messages
import app.events.notificationPayloadType
import live.LivePlayer
import model.PlayerSelectionInfo
import playerlist.PlayerListAdapter
import javax.inject.Inject

class LMDTeamPlayersActivity : BaseActivity(), TeamPlayersView, LiveEventListener
{
    @Inject
    lateinit var presenter: TeamPlayersPresenter

    private lateinit var binding: LmdTeamListBinding
    // Header views stay null until addTeamHeader inflates them, and every setter checks for null,
    // so presenter calls made before then are ignored.
    private var teamNameView: TextView? = null
    private var teamImageView: ImageView? = null
    private var teamRankView: TextView? = null
    private var teamPointsView: TextView? = null
    private var adapter = PlayerListAdapter()
    private var playerReceiver: EventBroadcastReceiver? = null
    // Holds the value 1 under the hash of each handled eventId; append overwrites an existing key,
    // so a repeated id keeps a single entry.
    private val eventCounts = SparseIntArray()
    private lateinit var viewModel: TeamPlayersViewModel
    private lateinit var pubNubViewModel: LiveEventBusViewModel

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // initUi and addTeamHeader read binding, so it must be inflated and set as content first.
        binding = LmdTeamListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must come before attachView and readTeamId, which both use the lateinit
        // presenter and would throw if it were still uninitialised.
        App.instance.component.inject(this)

        presenter.attachView(this)
        viewModel = ViewModelProvider(this).get(TeamPlayersViewModel::class.java)
        pubNubViewModel = ViewModelProvider(this).get(LiveEventBusViewModel::class.java)

        // If the intent has no "team_id" extra, loadTeam is never called.
        readTeamId()

        initUi()
        addTeamHeader()

        val competitionName = App.instance.dataComponent().session().competitionName()?:""

        val params: Array<AnalyticsParam> = arrayOf(AnalyticsParam("Competition name", competitionName))

        // Challenge mode only changes which screen name is tracked; the parameters are the same
        // for both.
        if (viewModel.isChallengeMode)
            trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_LIVE_CLUB_DETAILS, params, false)
        else
            trackFirebaseScreenEvent(AnalyticsScreen.LIVE_CLUB_DETAILS, params, false)

        // the event itself and every bundled message of payload type 3 are handled as player events
        pubNubViewModel.liveEvents.observe(this, Observer{
            if (it.notificationPayloadType == 3)
                handleEvent(it)

            // The outer event and its bundled messages are checked independently, so one delivery
            // can handle the event and several of its messages.
            if (it.messages != null) {
                for (msg in it.messages!!)
                    if (msg.notificationPayloadType == 3)
                        handleEvent(msg)
            }
        })
    }

    // Only the presenter and the live subscription stop here; the broadcast receiver stays
    // registered until onStop, so broadcast events are still handled while paused.
    override fun onPause() {
        presenter.onPause()
        pubNubViewModel.unsubscribe()
        super.onPause()
    }

    override fun onResume()
    {
        super.onResume()

        // Data is reloaded on every resume, not just on first creation.
        pubNubViewModel.subscribe()
        presenter.onResume()
        presenter.loadData()

        registerPlayerReceiver()
    }

    override fun onStop()
    {
        unregisterPlayerReceiver()
        super.onStop()
    }

    private fun readTeamId()
    {
        val intent = intent
        if (intent != null)
        {
            val bundle = intent.extras
            if (bundle != null && bundle.containsKey("team_id"))
            {
                // getString returns null when the value is not a String, and loadTeam receives
                // that null as is.
                val teamId = bundle.getString("team_id")
                presenter.loadTeam(teamId)
            }
        }
    }

    // Failures such as unregistering a receiver that is not registered are logged instead of
    // thrown. The receiver object is kept for the next registration.
    private fun unregisterPlayerReceiver()
    {
        try
        {
            if (playerReceiver != null)
                unregisterReceiver(playerReceiver)
        }
        catch (e: Exception)
        {
            ErrorLogger.instance.log(e)
        }
    }

    override fun initUi()
    {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.refreshButton.setOnClickListener { presenter.onRefresh() }
        // ListView positions count the header, which onPlayerClicked subtracts.
        binding.teamList.setOnItemClickListener { parent, view, position, id -> onPlayerClicked(position) }
    }

    private fun addTeamHeader()
    {
        var view: View? = null
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        // The header is inflated without a parent because addHeaderView attaches it to the list.
        view = layoutInflater.inflate(R.layout.lmd_team_list_header, null)
        if (view != null)
        {
            teamNameView = view!!.findViewById(R.id.team_name)
            teamImageView = view!!.findViewById(R.id.team_image)
            teamRankView = view!!.findViewById(R.id.team_rang)
            teamPointsView = view!!.findViewById(R.id.team_points)
        }
        binding.teamList.adapter = adapter
        binding.teamList.addHeaderView(view)
    }

    private fun registerPlayerReceiver()
    {
        // The receiver is created lazily once and reused on later resumes.
        if (playerReceiver == null)
            playerReceiver = EventBroadcastReceiver(this)
        try
        {
            registerReceiver(playerReceiver, IntentFilter("PLAYER_EVENT_ACTION"))
        }
        catch (e: Exception)
        {
            ErrorLogger.instance.log(e)
        }
    }

    fun onPlayerClicked(position: Int)
    {
        var position: Int? = position
        // list positions include the header views
        if (binding.teamList.headerViewsCount > 0)
            // With one header view, a tap at position 0 (the header) becomes -1 and is rejected,
            // while position 1 maps to adapter item 0.
            position = (position!!.minus(binding.teamList.headerViewsCount))
        if (adapter.count > 0 && position!! >= 0 && position < adapter.count)
        {
            val livePlayer: LivePlayer? = adapter.getItem(position)
            presenter.onPlayerSelected(livePlayer)
        }
    }

    private fun handleEvent(event: LiveEvent?)
    {
        // Every event is recorded, but only those carrying a non-null event field reach the
        // presenter.
        eventCounts.append(event!!.eventId.hashCode(), 1)
        if (event!!.event != null)
            presenter.onEvent(event)
    }

    override fun onEventReceived(event: LiveEvent)
    {
        // Receiver callbacks are moved to the UI thread because handling changes adapter items.
        // Exceptions are logged so one bad event does not crash the screen.
        runOnUiThread {
            try
            {
                handleEvent(event)
            }
            catch (e: Exception)
            {
                ErrorLogger.instance.log(e)
            }
        }
    }

    override fun setTeamName(name: String?) {
        if (teamNameView != null)
            teamNameView!!.setText(name)
    }

    override fun enableAnimation(playerId: Int?) {
        // findById yields null for a player not in the list, and the update is then dropped.
        val livePlayer: LivePlayer? = adapter.findById(playerId)
        if (livePlayer != null)
            livePlayer.setCanAnimate(true)
    }

    override fun setPointsBeforeUpdate(playerId: Int?, pointsBeforeUpdate: Int?) {
        val livePlayer: LivePlayer? = adapter.findById(playerId)
        if (livePlayer != null)
            livePlayer.setPointsBeforeUpdate(pointsBeforeUpdate ?: 0)
    }

    override fun setTeamImage(url: String?) {
        if (teamImageView != null)
            ImageLoader.instance.load(teamImageView!!, ImageUrls.buildUrl(url))
    }

    override fun setRankText(rank: Int?) {
        if (teamRankView != null)
            // A null rank is shown as the text "null", because Int?.toString() gives that.
            teamRankView!!.setText(rank.toString())
    }

    override fun setPointsText(points: Int?) {
        if (teamPointsView != null)
            teamPointsView!!.setText(points.toString())
    }

    override fun setPointsTotals(fromPoints: Int?, toPoints: Int?) {
        // Animates the header points between the two totals; nothing here checks them for null.
        ProgressAnimator.animate(teamPointsView, fromPoints, toPoints)
    }

    override fun setTotalPointsScores(playerId: Int?, pointsTotal: Int?) {
        val livePlayer: LivePlayer? = adapter.findById(playerId)
        if (livePlayer != null)
            // Only the item model changes; the row is redrawn after notifyListChanged or
            // setPlayers calls adapter.refresh.
            livePlayer.setTotalPointsScores(pointsTotal ?: 0)
    }

    override fun notifyListChanged() {
        adapter.refresh()
    }

    override fun setPlayers(players: List<LivePlayer?>?) {
        // The new list is applied and then redrawn in one step, so callers need no extra
        // notifyListChanged.
        adapter.updatePlayers(players)
        adapter.refresh()
    }

    override fun updatePlayerStats(playerId: Int?, eventType: PlayerEventType?) {
        if (playerId != null)
        {
            val livePlayer: LivePlayer? = adapter.findById(playerId)
            // Each call adds exactly one to the matching counter, so the same event delivered
            // twice counts twice.
            when (eventType)
            {
                PlayerEventType.YellowCard -> if (livePlayer != null)
                    livePlayer.setY(livePlayer.yellowCards + 1)
                PlayerEventType.YellowRedCard -> if (livePlayer != null)
                    livePlayer.setYr(livePlayer.yellowRedCards + 1)
                PlayerEventType.RedCard -> if (livePlayer != null)
                    livePlayer.setR(livePlayer.redCards + 1)
                // All six goal variants count as a goal for the player, whatever position the
                // event names.
                PlayerEventType.KicksterGoalGoalKeeper, PlayerEventType.KicksterGoalCombined, PlayerEventType.KicksterGoalDefender, PlayerEventType.KicksterGoalMidFielder, PlayerEventType.KicksterGoalStriker, PlayerEventType.KicksterGoalSubstitute -> if (livePlayer != null)
                    livePlayer.setG(livePlayer.getGoalsScored() + 1)
                // All six assist variants likewise add one assist.
                PlayerEventType.KicksterAssistCombined, PlayerEventType.KicksterAssistDefener, PlayerEventType.KicksterAssistGoalKeeper, PlayerEventType.KicksterAssistMidFielder, PlayerEventType.KicksterAssistStriker, PlayerEventType.KicksterAssistSubstitute -> if (livePlayer != null)
                    livePlayer.setA(livePlayer.getPlayerAssists() + 1)
                else -> {}
            }
        }
    }

    override fun openPlayerPoints(manager: PlayerSelectionInfo?, livePlayer: LivePlayer?, playerInfo: String?) {
        // Only the player's id and object are passed on; a null livePlayer gives a null id.
        val intent: Intent = LMDPlayerPointsActivity.createIntent(this, livePlayer?.getPlayerId(), livePlayer)
        ActivityNavigator.instance.navigate(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    override fun openPointsDistribution()
    {
        val intent: Intent = PointsDistributionInfoActivity.Companion.createIntent(this)
        startActivity(intent)
        // Slides the new screen in from the side instead of the default transition.
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
    }

    override fun onBackPressed()
    {
        // Back navigation goes through ActivityNavigator, which is also used to open the player
        // points screen.
        ActivityNavigator.instance.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun scrollToPosition(playerId: Int?)
    {
        if (playerId != null)
        {
            var index: Int = adapter.positionOf(playerId)
            // Indices of 3 and above are pushed 3 rows further and lower ones pulled back 2; for
            // example 10 scrolls to 13 and 2 scrolls to 0.
            index += if (index >= 3) 3 else -2
            binding.teamList.smoothScrollToPosition(index)
        }
    }

    companion object
    {
        fun createIntent(context: Context, teamId: String?): Intent
        {
            val intent = Intent(context, LMDTeamPlayersActivity::class.java)
            // Stored under the same "team_id" key that readTeamId reads.
            intent.putExtra("team_id", teamId)
            return intent
        }
    }
}
