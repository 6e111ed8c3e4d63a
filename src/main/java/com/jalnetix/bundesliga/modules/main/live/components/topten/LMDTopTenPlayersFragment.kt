/*
 * Shows a live match day's top-ten players list and is the TopTenView that TopTenViewModel drives:
 * the view model pushes list contents, live flags, the countdown, scroll positions and the
 * visibility of the list, counter and pro button back through the overridden methods. onCreate
 * creates the view model and attaches this fragment, onViewCreated binds the list adapter and
 * starts the three loads, and onStart and onStop register and unregister for EventBus tab events.
 * Once startRefreshing is called, a Handler loop refreshes players every 5000 ms, and pausing,
 * destroying or switching away from the tab removes it. Row clicks reach the view model through
 * onPlayerClicked.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten

import matchday.MatchDayHost
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.TopPlayerLMD
import base.BaseFragment
import com.jalnetix.bundesliga.modules.main.live.components.topten.timer.TopTenPlayersTimerLayout
import com.jalnetix.bundesliga.modules.main.live.details.LMDPlayerPointsActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView
import helpers.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabs.MainTab
import live.LivePlayer as LiveMatchPlayer
import models.MatchData
import models.MatchDay

class LMDTopTenPlayersFragment : BaseFragment(), TopTenView, TopTenCallback, TopPlayerClickListener{

    lateinit var viewModel: TopTenViewModel

    /**
     * Parsed on first access from the JSON string that newInstance stores; a missing argument
     * parses to null, and findMatchForTeam then finds no match.
     */
    private val matchDays: MatchDayData? by lazy {
        Gson().fromJson(arguments?.getString("matchDays"), MatchDayData::class.java)
    }


    private val adapter = PlayerListAdapter()

    /**
     * The runnable and startRefreshing share this one handler, so removing callbacks from it stops
     * the polling loop.
     */
    private val handler = Handler()

    /**
     * Each run refreshes through the view model and posts itself again 5000 ms later, so it keeps
     * going until onPause, onDestroy or onEvent removes it, or startRefreshing clears and
     * reschedules it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            viewModel.refreshPlayers()
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Copies only the fields the points screen is given into a live-player object; shirt number
     * and points go through setters rather than properties.
     */
    private fun toPlayerItem(livePlayer: TopPlayerLMD) : LiveMatchPlayer{
        val player = LiveMatchPlayer()
        player.playerId = livePlayer.playerId
        player.teamId = livePlayer.teamId
        player.playerName = livePlayer.playerName
        player.playerFirstName = livePlayer.playerFirstName
        player.playerPosition = livePlayer.playerPosition
        player.setPlayerShirtNumber(livePlayer.playerShirtNumber)
        player.setTotalPointsScores(livePlayer.totalPointsScored)
        return player
    }

    /**
     * Copies the match days from the arguments set in newInstance. Returns the first match where the
     * team is t1 or t2, in day order. Returns null when no data was set or the team has no match.
     */
    private fun findMatchForTeam(teamId : Int): MatchData? {
        val matchDays = arrayListOf<MatchDay>()
        this.matchDays?.let {
            matchDays.clear()
            matchDays.addAll(it.matchDays)
        }
        for (day in matchDays) {
            val matches = day.matches
            for (i in matches.indices) {
                val match = matches[i]
                if (match.t1Id == teamId) {
                    return match
                }
                if (match.t2Id == teamId) {
                    return match
                }
            }
        }
        return null
    }

    private fun setupViews(view: View) {
        bindFragment(ButterKnife.bind(this, view))
        adapter.setListener(this)
        view.findViewById<ListView>(R.id.top_ten_players_list)?.adapter = adapter
    }

    private fun prepareData() {
        // Registration happens only when the parent is a MatchDayHost. onLeagueChanged also calls
        // prepareData, so a league switch repeats the registration and all three loads.
        if (parentFragment is MatchDayHost) (parentFragment as MatchDayHost).registerChild(this)
        viewModel.loadMatchDays()
        viewModel.loadPlayers()
        viewModel.loadLivePlayers()
    }

    override fun onLoadingStarted() {

    }

    override fun onLoadingFinished() {

    }

    override fun setPlayers(players: List<TopPlayerLMD>?) {
        adapter.setItems(players as ArrayList<TopPlayerLMD>)
    }

    override fun showProButton() {
        view?.findViewById<TypefaceTextView>(R.id.pro_button)?.visibility = View.VISIBLE
    }

    override fun hideProButton() {
        view?.findViewById<TypefaceTextView>(R.id.pro_button)?.visibility = View.GONE
    }

    override fun showTopTen() {
        view?.findViewById<RelativeLayout>(R.id.top_ten_players_view)?.visibility = View.VISIBLE
    }

    override fun hideTopTen() {
        view?.findViewById<RelativeLayout>(R.id.top_ten_players_view)?.visibility = View.GONE
    }

    /**
     * The running countdown is always stopped first; a null end leaves it stopped, any other value
     * restarts it from that value.
     */
    override fun updateTimer(end: Int?) {
        view?.findViewById<TopTenPlayersTimerLayout>(R.id.lmd_timer)?.cancelTimer()
        end?.let {
            view?.findViewById<TopTenPlayersTimerLayout>(R.id.lmd_timer)?.setTimeToRun(it)
            view?.findViewById<TopTenPlayersTimerLayout>(R.id.lmd_timer)?.restartTimer()
        }
    }

    /**
     * Ids arrive as strings and are compared after toInt. Matching rows are only ever set live
     * here, never cleared, and every row is checked against every id before one
     * notifyDataSetChanged redraws the list. A null list changes nothing.
     */
    override fun markLivePlayers(players: MutableList<String>?) {
        players?.let {
            for (i in 0 until adapter.getItems().count()) {
                for (playerId in it) {
                    if (adapter.getItem(i)?.playerId == playerId.toInt()) {
                        adapter.getItem(i)?.isLive = true
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun updateList(players: List<TopPlayerLMD>?) {
        adapter.updateItems(players)
    }

    override fun showCounter() {
        view?.findViewById<View>(R.id.top_ten_players_lmd_counter_view)?.visibility = View.VISIBLE
    }

    override fun hideCounter() {
        view?.findViewById<View>(R.id.top_ten_players_lmd_counter_view)?.visibility = View.GONE
    }

    override fun scrollToPosition(ranking: Int) {
        view?.findViewById<ListView>(R.id.top_ten_players_list)?.smoothScrollToPosition(ranking)
    }

    override fun openCalriVik() {
        startActivity(CalriVikActivity.getLaunchIntent(requireActivity()))
    }

    /**
     * A null ranking skips both the scroll and the list update.
     */
    override fun scrollAndUpdatePlayers(ranking: Int?, players: List<TopPlayerLMD>?) {
        ranking?.let { ranking ->
            view?.findViewById<ListView>(R.id.top_ten_players_list)?.smoothScrollToPosition(ranking)
            adapter.updateItems(players)
        }
    }

    /**
     * The match that is found is not used; it only gates navigation, so a player whose team has no
     * match in the arguments opens nothing, and neither does a null player.
     */
    override fun openPlayerPoints(player : TopPlayerLMD?, position: String?) {
        player?.let {
            findMatchForTeam(it.teamId)?.let {_ ->
                ActivityNavigator.startActivity(activity, LMDPlayerPointsActivity.createIntent(requireActivity(), it.playerId, toPlayerItem(it)), ActivityNavigator.TransitionType.NATURAL)
            }
        }
    }

    /**
     * Clears every pending message on the handler, not only the runnable, so repeated calls leave
     * just one poll scheduled 5000 ms out.
     */
    override fun startRefreshing() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, 5000)
    }

    override fun onPlayerClicked(player: TopPlayerLMD?) {
        viewModel.onPlayerSelected(player)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lmd_top_ten_table, container, false)
    }

    /**
     * Removes the pending poll so the handler cannot call the view model after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun onLeagueChanged(activeLeagueId: String) {
        prepareData()
    }

    @OnClick
    fun onClickProButton() = viewModel.onProButtonClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        prepareData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment; attachView is called here, before onViewCreated runs the loads
        // that report back to this view.
        viewModel = ViewModelProvider(this).get(TopTenViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun onStop() {
        view?.findViewById<TopTenPlayersTimerLayout>(R.id.lmd_timer)?.cancelTimer()
        // Tab events stop arriving while stopped; onStart registers again, and the isRegistered
        // checks keep either call from running twice.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {


        /**
         * The match days are put into the arguments as Gson JSON, so a recreated fragment keeps them.
         */
        fun newInstance(matchDayData: MatchDayData): LMDTopTenPlayersFragment {
            val fragment = LMDTopTenPlayersFragment()
            fragment.arguments = Bundle().apply { putString("matchDays", Gson().toJson(matchDayData)) }
            return fragment
        }
    }


    /**
     * Every posted event arrives here on the main thread, but only MainTab values act: TOP_TEN
     * refreshes and resumes updates, any other tab stops the polling loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is MainTab) {
            if (event == MainTab.TOP_TEN) {
                viewModel.refreshPlayers()
                viewModel.resumeUpdates()
            } else {
                handler.removeCallbacks(runnable)
            }
        }
    }

    override fun onPause() {
        handler.removeCallbacks(runnable)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // The parent is cast without a check, so here it must be a MatchDayHost; refreshing
        // resumes only when the top-ten tab is the selected one.
        if ((parentFragment as MatchDayHost).getSelectedTab() == MainTab.TOP_TEN) {
            viewModel.refreshPlayers()
            viewModel.resumeUpdates()
        }
    }
}
