/*
 * Receives a play-field tap with its player type and player, either possibly null, and position.
 */
package com.jalnetix.bundesliga.modules.main.team.components.playfield

import com.jalnetix.bundesliga.ui.main.players.data.field.model.FieldPlayer
import com.jalnetix.bundesliga.ui.main.team.lineup.model.PlayerType

interface PlayFieldItemListener {
    fun onPlayerClick(playerType: PlayerType?, player: FieldPlayer?, position: Int)
}
