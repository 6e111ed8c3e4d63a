/*
 * Callbacks from a row of the user's players: selling, opening the player, or removing him.
 */
package com.jalnetix.bundesliga.modules.main.transfers.components.myplayers

import com.jalnetix.bundesliga.data.model.MarketPlayer

interface PlayerActionListener {
    fun onSellClick(id: Long?, player: MarketPlayer?)
    fun onPlayerClick(playerId: String?)
    fun onRemovePlayer(player: MarketPlayer?)
}
