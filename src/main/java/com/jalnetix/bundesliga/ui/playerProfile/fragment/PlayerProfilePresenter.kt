package com.jalnetix.bundesliga.ui.playerProfile.fragment

import app.util.ErrorLogger
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.SyreLorStatsData
import com.jalnetix.bundesliga.data.model.entities_requests.UpdateStatusRequest
import com.jalnetix.bundesliga.di.api.PlayerProfileApiService
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView
import interactors.deliver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import retrofit2.Retrofit
import util.DateFormatter

/** Loads the older player profile from the player profile service and tells its view what to show, market value graph included. */
class PlayerProfilePresenter @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(PlayerProfileApiService::class.java)
    private val disposables = CompositeDisposable()
    private var view: PlayerProfileView? = null
    private var playerId: String? = null
    private var player: LeaguePlayer? = null
    private var stats: LeaguePlayerStats? = null
    private var playerInfoHeight = -1

    private val leagueId get() = App.instance.component.preferences().currentLeagueId

    fun attachView(view: PlayerProfileView) {
        this.view = view
    }

    fun setPlayerId(playerId: String?) {
        this.playerId = playerId
        view?.setPlayerId(playerId)
    }

    fun start() {
        view?.attachSlidePanel()
        view?.hideTitle()
        view?.hideLoading()
    }

    fun stop() = disposables.clear()

    fun refresh() {
        getPlayer()
        loadPlayerStats()
        loadPlayerSeasons()
    }

    fun getPlayer() = load(api.getPlayer(leagueId, playerId)) {
        player = it
        view?.apply {
            showPlayerInfo(it)
            setFirstName(it.firstName ?: "")
            setLastName(it.knownName ?: it.lastName ?: "")
            setUpperCaseName()
            setPlayProbability(it.playProbability)
            setTendency(it.marketValueTrend)
        }
    }

    fun loadPlayerStats() = load(api.getPlayerStats(leagueId, playerId)) { stats ->
        this.stats = stats
        val view = view ?: return@load
        view.showPlayerStats(stats)
        val season = stats.seasons?.maxOrNull()
        view.showSeasonStats(stats, season)
        if (season != null) {
            view.setPlayerSeasonData(season, stats)
            view.showPlayerSeasonStats(stats, season, season.startMatches)
        }
        showMarketValues(stats.marketValues.orEmpty().toList())
    }

    fun loadPlayerSeasons() = load(api.getPlayerPoints(playerId)) {
        view?.showSeasonsAndMatches(it.seasons, stats?.upcomingMatches.orEmpty().toList(), player?.teamId ?: "")
    }

    fun loadPoints() = loadPlayerSeasons()

    fun updatePlayerStatus(status: Int, message: String) =
        load(api.updatePlayerStatus(leagueId, playerId, UpdateStatusRequest(status, message))) { view?.showPlayerStatusMessage(status, message) }

    /** The graph spans whole millions around the values, labelled top down, with the first, middle and last dates below. */
    private fun showMarketValues(values: List<SyreLorStatsData>) {
        val view = view ?: return
        val points = values.mapNotNull { v -> v.value.toLongOrNull()?.let { v to it } }
        if (points.isEmpty()) return view.hideMarketValueGraph()
        val min = floor(points.minOf { it.second } / 1e6).toLong()
        val max = maxOf(ceil(points.maxOf { it.second } / 1e6).toLong(), min + 1)
        view.setMarketValueRange(min, max)
        view.setVerticalLabels(listOf(max, (min + max) / 2, min).distinct().map { "$it" })
        view.setHorizontalLabels(listOf(0, points.size / 2, points.size - 1).distinct().map { runCatching { DateFormatter.format(DateFormatter.parse(points[it].first.date).time) }.getOrDefault("") })
        view.setMarketValueData(points.mapIndexed { i, p -> GraphView.GraphItem(i.toDouble(), p.second.toDouble()) })
        view.showMarketValueGraph()
        view.animateMarketValueGraph()
    }

    fun onTitleClicked(panelExpanded: Boolean) {
        if (panelExpanded) view?.collapseSlidePanel()
    }

    fun onOverlayClicked(menuShown: Boolean) {
        if (menuShown) view?.hideLoading()
    }

    fun onMoreClicked(menuShown: Boolean) {
        if (menuShown) view?.hideLoading() else view?.apply { showSlidePanel(); showOverlay() }
    }

    fun onPanelStateChanged(titleShown: Boolean, panelOpen: Boolean) {
        if (panelOpen && !titleShown) view?.showTitle() else if (!panelOpen && titleShown) view?.hideTitle()
    }

    fun openLigaInsider() {
        player?.teamId?.let { view?.openLineupWebView(it) }
    }

    fun openPlayerInfo() {
        view?.openSquad(player?.teamId)
    }

    fun sharePlayerProfile() {
        view?.hideLoading()
    }

    fun loadUserProfile(userId: String) {
        view?.openUserProfileLink(userId)
    }

    fun setPlayerInfoHeight(height: Int) {
        playerInfoHeight = height
    }

    /** The panel sizes are worked out on the first layout pass only, once the header has a height. */
    fun onGlobalLayout() {
        if (playerInfoHeight < 0) view?.updateLayoutSizes()
    }

    private fun <T : Any> load(request: Single<T>, onLoaded: (T) -> Unit) {
        disposables.add(request.deliver(object : DisposableSingleObserver<T>() {
            override fun onSuccess(t: T) = onLoaded(t)
            override fun onError(e: Throwable) = ErrorLogger.log(e)
        }))
    }
}
