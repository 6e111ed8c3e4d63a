/*
 * Declares the calls TopTenViewModel makes on the top-ten screen: loading state, the player list
 * set or updated, pro button and list visibility, the countdown, live-player marking and opening
 * screens.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten

import com.jalnetix.bundesliga.data.model.TopPlayerLMD

/** The live top-ten list as [TopTenViewModel] drives it. */
interface TopTenView {
    fun onLoadingStarted()
    fun onLoadingFinished()
    fun setPlayers(players: List<TopPlayerLMD>?)
    fun showProButton()
    fun hideProButton()
    fun showTopTen()
    fun hideTopTen()
    fun updateTimer(end: Int?)
    /**
     * Takes player ids as strings.
     */
    fun markLivePlayers(players: MutableList<String>?)
    fun updateList(players: List<TopPlayerLMD>?)
    fun showCounter()
    fun hideCounter()
    fun scrollToPosition(ranking: Int)
    fun openCalriVik()
    fun scrollAndUpdatePlayers(ranking: Int?, players: List<TopPlayerLMD>?)
    fun openPlayerPoints(player: TopPlayerLMD?, position: String?)
    fun startRefreshing()
}
