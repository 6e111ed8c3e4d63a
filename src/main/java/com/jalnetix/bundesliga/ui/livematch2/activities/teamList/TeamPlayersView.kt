/*
 * Screen callbacks for the live club list. The presenter uses them to set the team image, name,
 * rank and points after loads. On each point event it sets a player's totals before and after,
 * marks his row for animation, updates his stats, refreshes the list and scrolls to him.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList

import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import live.LivePlayer
import model.PlayerSelectionInfo

/** The older live screen of a club's players, as [TeamPlayersPresenter] drives it. */
interface TeamPlayersView {
    fun initUi()
    fun setTeamName(name: String?)
    fun enableAnimation(playerId: Int?)
    fun setPointsBeforeUpdate(playerId: Int?, pointsBeforeUpdate: Int?)
    fun setTeamImage(url: String?)
    fun setRankText(rank: Int?)
    fun setPointsText(points: Int?)
    fun setPointsTotals(fromPoints: Int?, toPoints: Int?)
    fun setTotalPointsScores(playerId: Int?, pointsTotal: Int?)
    fun notifyListChanged()
    fun setPlayers(players: List<LivePlayer?>?)
    fun updatePlayerStats(playerId: Int?, eventType: PlayerEventType?)
    fun openPlayerPoints(manager: PlayerSelectionInfo?, livePlayer: LivePlayer?, playerInfo: String?)
    fun scrollToPosition(playerId: Int?)
    fun openPointsDistribution()
}
