/*
 * Declares what a presenter can ask of the player profile screen. It covers the name and title
 * header, a slide panel and an overlay, and a market value graph. It also covers the player's
 * info, stats, season stats, status news, play probability and tendency, and the seasons with
 * upcoming matches. isChallengeMode is the only member that returns a value to the presenter;
 * every other member returns nothing.
 */
package com.jalnetix.bundesliga.ui.playerProfile.fragment

import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.data.model.LeaguePlayerStats
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse
import com.jalnetix.bundesliga.ui.customView.graphView.graphview.GraphView

/** The older player profile screen as its presenter drives it. */
interface PlayerProfileView {
    fun initUi()
    fun attachSlidePanel()
    fun hideTitle()
    fun showTitle()
    fun setLastName(knownName: String)
    fun setUpperCaseName()
    fun collapseSlidePanel()
    fun isChallengeMode(): Boolean
    fun goBack()
    fun applyTranslateTransition()
    fun loadUserProfile(userId: String)
    fun openUserProfileLink(userId: String)
    fun openLineupWebView(teamId: String)
    fun showSlidePanel()
    fun setFirstName(firstName: String)
    fun hideSlidePanel()
    fun setPlayerId(playerId: String?)
    fun showMarketValueGraph()
    fun hideMarketValueGraph()
    fun animateMarketValueGraph()
    /**
     * The graph's points, value range and axis labels each come in their own call, apart from
     * showing, hiding or animating the graph.
     */
    fun setMarketValueData(data: List<GraphView.GraphItem>)
    fun openSquad(clubId: String?)
    fun setHorizontalLabels(horizontalLabels: List<String>)
    fun updateLayoutSizes()
    fun showPlayerStatusMessage(playerStatusType: Int, playerStatusMessage: String)
    fun setPlayerSeasonData(mPlayerSeasonStats: PlayerSeasonStatsData, leaguePlayerStats: LeaguePlayerStats)
    fun showPlayerStatusNews(playerStatusItem: FeedItem)
    fun showPlayerStats(leaguePlayerStats: LeaguePlayerStats)
    fun setMarketValueRange(min: Long, max: Long)
    fun setVerticalLabels(vertices: List<String>)
    fun showPlayerSeasonStats(leaguePlayerStats: LeaguePlayerStats?, mPlayerSeasonStats: PlayerSeasonStatsData, startTeamCount: Int)
    fun showPlayerInfo(player: LeaguePlayer?)
    fun setPlayProbability(type: Int)
    fun setTendency(tendencyTrend: Int)
    fun showSeasonStats(stats: LeaguePlayerStats?, data: PlayerSeasonStatsData?)
    /**
     * The team id is passed alongside the seasons and upcoming matches.
     */
    fun showSeasonsAndMatches(seasons: List<PlayerSeasonResponse>, upcomingMatches: List<Match>, playerTeamId: String)
    fun showOverlay()
    fun hideOverlay()
    fun hideLoading()
    fun setPresenterInactive()
}
