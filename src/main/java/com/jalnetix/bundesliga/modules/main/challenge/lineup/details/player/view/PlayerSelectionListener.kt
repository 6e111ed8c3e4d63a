/*
 * Three outcomes of a player pick: a chosen item, no choice, or a load error message.
 */
package com.jalnetix.bundesliga.modules.main.challenge.lineup.details.player.view

import playeritem.PlayerItem

interface PlayerSelectionListener {
    fun onPlayerSelected(player: PlayerItem)
    fun onNoPlayerSelected()
    fun onLoadError(message: String)
}
