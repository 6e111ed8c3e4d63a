/*
 * Runs a player profile screen that forwards user actions to an injected presenter and draws
 * whatever the presenter pushes back through the view interface. onCreate injects dependencies,
 * creates the view model, attaches the view, reads the player id from the launching intent, builds
 * the UI and then requests player, stats and season data. The activity also serves as listener for
 * its child views (slide panel, info view, more menu, market value view). It turns their callbacks
 * into panel-state reports and analytics screen events. Slide panel sizing is driven from global
 * layout passes, so measured heights exist when it runs.
 */
package com.jalnetix.bundesliga.ui.playerProfile.fragment

import listeners.MarketValueListener
import listeners.PlayerInfoListener
import listeners.ScoutListener
import listeners.SlidePanelListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.PanelType
import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.bundesliga.details.squad.BundesligaSquadActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphData
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import helpers.DimenUtils
import helpers.GraphStyler
import helpers.ProgressAnimator
import app.util.onClick
import javax.inject.Inject
import app.ui.binding.PlayerProfileBinding
import navigation.ProfileNavigator
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.SyreLorView
import com.jalnetix.bundesliga.ui.managerProfile.graphs.PlayerProfileGraphView
import java.util.Locale
import listeners.ShareProfileListener

/**
 * Implements several listener interfaces itself, so child views call straight back into this
 * activity; several of those callbacks are left empty at the end of the class.
 */
class PlayerProfileActivity : BaseActivity(), PlayerProfileView, MarketValueListener, SlidePanelListener, PlayerInfoListener, ScoutListener, ViewTreeObserver.OnGlobalLayoutListener, ShareProfileListener {

    /**
     * Set by the injector in onCreate; it must be injected before attachView, setPlayerId or any
     * listener callback uses it.
     */
    @Inject
    lateinit var presenter: PlayerProfilePresenter

    /**
     * Assigned first in onCreate; every view access below depends on it.
     */
    private lateinit var binding : PlayerProfileBinding
    /**
     * These four views are built in code in initUi, but they are sized and placed in their
     * containers only in updateLayoutSizes.
     */
    private lateinit var graphView : PlayerProfileGraphView
    private lateinit var marketValueGraphView : PlayerProfileGraphView
    private lateinit var syreLorView: SyreLorView
    private lateinit var managerPlacementView: ManagerPlacementView

    private val handler = Handler()
    /**
     * Holds the deferred points load from onPointsClicked; both handlers are cleared in onStop so
     * queued work does not run after the screen stops.
     */
    private val delayedHandler = Handler()

    /**
     * Source of the challenge-mode flag used for the more button and by isChallengeMode.
     */
    private lateinit var viewModel: PlayerProfileViewModel

    companion object {
        /**
         * A null playerId is still stored under the key, so readPlayerIdFromIntent finds the key
         * and passes null on to the presenter.
         */
        fun createIntent(context: Context, playerId: String?): Intent {
            return Intent(context, PlayerProfileActivity::class.java).apply {
                putExtra("playerId", playerId)
            }
        }
    }

    /**
     * When there are no extras or no "playerId" key, the presenter is not told anything and keeps
     * its own id state.
     */
    private fun readPlayerIdFromIntent() {
        val bundle: Bundle? = intent?.extras
        if(bundle != null && bundle.containsKey("playerId")){
            presenter.setPlayerId(bundle.getString("playerId"))
        }
    }

    /**
     * Issues the three requests one after another; results come back through the view methods
     * below, not as return values.
     */
    private fun loadPlayerData() {
        presenter.getPlayer()
        presenter.loadPlayerStats()
        presenter.loadPlayerSeasons()
    }

    /**
     * Order matters: the presenter must be injected and attached before the id is set and before
     * initUi calls presenter.start, and data is loaded only after the id is known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        App.instance.component.inject(this)
        viewModel = ViewModelProvider(this)[PlayerProfileViewModel::class.java]
        presenter.attachView(this)

        readPlayerIdFromIntent()

        initUi()

        loadPlayerData()
    }

    override fun initUi(){

        // In challenge mode the more button is removed from layout entirely (GONE), so the more
        // menu cannot be opened from it.
        binding.buttonMore.visibility = if(!viewModel.isChallengeMode()) View.VISIBLE else View.GONE

        graphView = PlayerProfileGraphView(this)
        marketValueGraphView = PlayerProfileGraphView(this)
        syreLorView = SyreLorView(this)
        managerPlacementView = ManagerPlacementView(this)

        syreLorView.setMarketValueListener(this)
        binding.playerInfoView.listener = this
        binding.moreMenuView.setSharePlayerProfileListener(this)
        binding.moreMenuView.setAddRemoveScoutListener(this)
        binding.slidePanel.setSlidePanelListener(this)
        // Fires on each layout pass of the panel's tree and forwards to presenter.onGlobalLayout,
        // which is where layout sizing can be triggered once heights are measured.
        binding.slidePanel.viewTreeObserver?.addOnGlobalLayoutListener(this)
        binding.backButton.setOnClickListener { onBackPressed() }

        // Styling is applied before any data or labels are set on the graph.
        GraphStyler.styleGraph(this, marketValueGraphView)

        // Started only after every listener is wired, so callbacks caused by start have somewhere
        // to land.
        presenter.start()

        // The presenter decides what a title tap does based on whether any slide panel is
        // currently open.
        binding.titleText.onClick {
            presenter.onTitleClicked(binding.slidePanel.isAnyPanelShown())
        }

        binding.overlayView.onClick {
            // Passes whether the more menu is open so the presenter can choose between closing it
            // and other handling.
            presenter.onOverlayClicked(binding.moreMenuView.visibility == View.VISIBLE)
        }

        binding.buttonMore.onClick {
            presenter.onMoreClicked(binding.moreMenuView.visibility == View.VISIBLE)
        }
    }

    override fun attachSlidePanel(){
        DimenUtils.fitToWindow(binding.slidePanel, this)
    }

    override fun hideTitle() {
        ProgressAnimator.fadeOut(binding.titleText)
    }

    override fun showTitle() {
        ProgressAnimator.fadeIn(binding.titleText)
    }

    override fun setLastName(knownName: String) {
        binding.playerInfoView.setLastName(knownName)
    }

    override fun setUpperCaseName() {
        // Reads the last name back from the info view, so setLastName must have run first or the
        // title shows the old or empty name.
        binding.titleText.text = binding.playerInfoView.playerLastName.uppercase(Locale.getDefault())
    }

    override fun collapseSlidePanel() {
        // Collapsing is skipped when nothing is open, so an idle panel is left untouched.
        if (binding.slidePanel.isAnyPanelShown()) {
            binding.slidePanel.collapseOpenPanels()
        }
    }

    override fun onValueClicked() {
        // Reports the current title visibility and that a panel has opened; the title-visibility
        // value lets the presenter decide whether to show or hide the title.
        presenter.onPanelStateChanged(binding.titleText.isShown, true)
        trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE_VALUE, forceTrack = true)
    }

    override fun onPointsClicked() {
        // The points load is deferred by 500 ms, and onStop cancels it if it has not run yet.
        delayedHandler.postDelayed({
            presenter.loadPoints()
        }, 500)

        presenter.onPanelStateChanged(binding.titleText.isShown, true)
        trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE_POINTS, forceTrack = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 1090) {
            // getIntExtra falls back to 0, so this is null only when data is null; the message,
            // though, is null whenever the extra is missing, and then no update happens.
            val statusTypeData = data?.getIntExtra("PLAYER_STATUS_TYPE", 0)
            val statusTypeMessageData = data?.getStringExtra("PLAYER_STATUS_TYPE_MESSAGE")

            if (statusTypeData != null && statusTypeMessageData != null) {
                presenter.updatePlayerStatus(statusTypeData, statusTypeMessageData)
            }
        }
    }

    override fun isChallengeMode(): Boolean {
        return viewModel.isChallengeMode()
    }

    override fun onStatusClicked() {
        presenter.onPanelStateChanged(binding.titleText.isShown, true)
        trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE_STATUS, forceTrack = true)
    }

    override fun onStatusHidden() {
        // Same report as the panel-hidden case: the panel is now closed.
        presenter.onPanelStateChanged(binding.titleText.isShown, false)
    }

    override fun onSlidePanelHidden() {
        presenter.onPanelStateChanged(binding.titleText.isShown, false)
    }

    override fun onLigaInsiderClicked() {
        trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE_LIGAINSIDER, forceTrack = true)
        presenter.openLigaInsider()
    }

    /**
     * The panel is reset after the superclass teardown, while the binding is still reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.slidePanel.reset()
    }

    override fun onStop() {
        // The presenter is stopped before pending callbacks are dropped and before the superclass
        // stop, so no delayed load runs against a stopped presenter.
        presenter.stop()
        handler.removeCallbacksAndMessages(null)
        delayedHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Routes the system back action through goBack so it uses the same navigation mode as the back
     * button.
     */
    override fun onBackPressed() = goBack()

    override fun onPlayerInfoRequested() {
        presenter.openPlayerInfo()
    }

    override fun goBack() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onRefreshRequested() {
        presenter.refresh()
    }

    override fun onShareClicked() {
        presenter.sharePlayerProfile()
    }

    override fun applyTranslateTransition() {
        overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
    }

    override fun loadUserProfile(userId: String) {
        presenter.loadUserProfile(userId)
    }

    override fun openUserProfileLink(userId: String) {
        ProfileNavigator.openProfile(this, userId)
    }

    override fun openLineupWebView(teamId: String) {
        trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE_LIGAINSIDER, forceTrack = true)
        AnalyticsLogger.log("LigaInsider opened (P)")

        // The team id is formatted into the address with the default locale; the web view is
        // opened with an empty title.
        val url = String.format(Locale.getDefault(), "https://api.fantasy-league.example/teams/%s/lineupview", teamId)
        val intent = WebViewActivity.createIntent(this, "", url)
        ActivityNavigator.navigate(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    override fun showSlidePanel() {
        // Despite the name, only the more menu's visibility changes here; hideSlidePanel is its
        // counterpart.
        binding.moreMenuView.visibility = View.VISIBLE
    }

    override fun setFirstName(firstName: String) {
        binding.playerInfoView.setName(firstName)
    }

    override fun hideSlidePanel() {
        binding.moreMenuView.visibility = View.GONE
    }

    override fun setPlayerId(playerId: String?) {
        binding.moreMenuView.setPlayerId(playerId)
    }

    override fun showMarketValueGraph() {
        marketValueGraphView.visibility = View.VISIBLE
    }

    override fun hideMarketValueGraph() {
        marketValueGraphView.visibility = View.INVISIBLE
    }

    override fun animateMarketValueGraph() {
        marketValueGraphView.animateGraph()
    }

    override fun setMarketValueData(data: List<GraphView.GraphItem>) {
        // The list is copied into an array and wrapped in GraphData before being added to the
        // graph.
        marketValueGraphView.addGraphData(GraphData(data.toTypedArray()))
    }

    override fun openSquad(clubId: String?) {
        // A null club id becomes an empty string rather than blocking navigation.
        val intent = BundesligaSquadActivity.createTeamIntent(this, clubId ?: "")
        ActivityNavigator.navigate(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    override fun setHorizontalLabels(horizontalLabels: List<String>) {
        marketValueGraphView.setHorizontalLabels(horizontalLabels.toTypedArray())
    }

    /**
     * With a 2000 px screen, 100 px slide buttons (300 collapsed), a 500 px header and no display
     * cutout, where 24 dp is 48 px, the content height is 2000 - 300 - 548 = 1152; with a cutout
     * it is 1200.
     */
    override fun updateLayoutSizes() {
        val slidePanelHeight = DimenUtils.getScreenHeight(this)
        val collapsedBoxHeight = binding.slidePanel.getSlideButtonHeight() * 3
        val playerInfoHeight = binding.headerView.height
        val wl = ViewCompat.getRootWindowInsets(window.decorView)
        val dc = wl?.displayCutout
        // Extra top spacing is subtracted only when the window reports no display cutout.
        val safeArea = if (dc == null) DimenUtils.dpToPx(24) else 0

        presenter.setPlayerInfoHeight(binding.playerInfoView.measuredHeight)

        val safeContentHeight = if (dc == null) (slidePanelHeight - collapsedBoxHeight - (playerInfoHeight + safeArea)) else (slidePanelHeight - collapsedBoxHeight - playerInfoHeight)

        binding.slidePanel.setContentHeight(safeContentHeight)

        // The placement graph gets the content height minus the placement view's measured height
        // and 60 dp, so that view must already be measured for the result to be right.
        val graphHeight = safeContentHeight - managerPlacementView.measuredHeight - DimenUtils.dpToPx(60)
        graphView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, graphHeight)
        graphView.setPadding(0, DimenUtils.dpToPx(5), DimenUtils.dpToPx(5), DimenUtils.dpToPx(5))
        // The market value graph is sized independently at the content height minus 140 dp.
        marketValueGraphView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, safeContentHeight - DimenUtils.dpToPx(140))
        marketValueGraphView.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(1), DimenUtils.dpToPx(30), DimenUtils.dpToPx(25))
        // Graph views are inserted into their containers only here, after their layout params are
        // set.
        syreLorView.addGraphView(marketValueGraphView)
        binding.slidePanel.addPanelView(syreLorView, PanelType.MARKETVALUE)
        managerPlacementView.addGraphView(graphView)
    }

    override fun showPlayerStatusMessage(playerStatusType: Int, playerStatusMessage: String) {
        binding.slidePanel.setStatus(playerStatusType, playerStatusMessage)
    }

    override fun setPlayerSeasonData(mPlayerSeasonStats: PlayerSeasonStatsData, leaguePlayerStats: LeaguePlayerStats) {
        binding.playerInfoView.setSeasonStats(mPlayerSeasonStats, leaguePlayerStats)
    }

    override fun showPlayerStatusNews(playerStatusItem: FeedItem) {
        binding.slidePanel.setPlayerStatusNews(playerStatusItem)
    }

    override fun showPlayerStats(leaguePlayerStats: LeaguePlayerStats) {
        binding.playerInfoView.setPlayerInfo(leaguePlayerStats)
        syreLorView.setDataForGraph(leaguePlayerStats)
    }

    override fun setMarketValueRange(min: Long, max: Long) {
        // Each bound is multiplied as a Long, so min 3 and max 12 become 3,000,000 and 12,000,000
        // without Int overflow.
        marketValueGraphView.setValueRange(min * 1_000_000L, max * 1_000_000L)
    }

    override fun setVerticalLabels(vertices: List<String>) {
        marketValueGraphView.setVerticalLabels(vertices.toTypedArray())
    }

    override fun showPlayerSeasonStats(leaguePlayerStats: LeaguePlayerStats?, mPlayerSeasonStats: PlayerSeasonStatsData, startTeamCount: Int) {
        binding.moreMenuView.setPlayerStats(leaguePlayerStats, mPlayerSeasonStats, startTeamCount)
    }

    override fun showPlayerInfo(player: LeaguePlayer?) {
        // A null player is ignored; missing last name or club are sent to analytics as empty
        // strings.
        player?.let {
            val playerLastName = it.lastName ?: ""
            val playerClub = it.teamName ?: ""

            trackFirebaseScreenEvent(AnalyticsScreen.PLAYER_PROFILE,
                    AnalyticsParam("player_profile_name", playerLastName),
                    AnalyticsParam("player_profile_club", playerClub),
                    forceTrack = true
            )
            binding.playerInfoView.setLeaguePlayer(it)
        }
    }

    override fun setPlayProbability(type: Int) {
        binding.slidePanel.setPlayProbability(type)
    }

    override fun setTendency(tendencyTrend: Int) {
        binding.slidePanel.setTendency(tendencyTrend)
    }

    override fun showSeasonStats(stats: LeaguePlayerStats?, data: PlayerSeasonStatsData?) {
        binding.slidePanel.bindPlayerStats(stats, data)
    }

    override fun showSeasonsAndMatches(seasons: List<PlayerSeasonResponse>, upcomingMatches: List<Match>, playerTeamId: String) {
        // Only the season list reaches the panel; the other two slots are passed as null.
        binding.slidePanel.bindSeasonStats(seasons, null, null)
    }

    override fun showOverlay() {
        binding.overlayView.visibility = View.VISIBLE
    }

    override fun hideOverlay() {
        binding.overlayView.visibility = View.GONE
    }

    /**
     * Ends loading by closing the more menu and hiding the overlay.
     */
    override fun hideLoading() {
        hideSlidePanel()
        hideOverlay()
    }

    override fun setPresenterInactive() {
        // Tells the presenter that no panel is open, keeping the current title visibility.
        presenter.onPanelStateChanged(binding.titleText.isShown, false)
    }

    override fun onGlobalLayout() {
        presenter.onGlobalLayout()
    }

    /**
     * These callbacks are required by the implemented interfaces but trigger nothing on this
     * screen.
     */
    override fun onSlideStarted() {}

    override fun onSlideFinished() {}

    override fun onPanelExpanded() {}

    override fun onPanelCollapsed() {}

    override fun onScoutAdded() {}

    override fun onScoutRemoved() {}
}
