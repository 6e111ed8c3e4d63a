/*
 * Receives a row click: position first, then the player or null.
 */
package changeplayer

import player.Player

interface PlayerClickListener {
    fun onPositionSelected(position: Int)
    fun onPlayerSelected(player: Player?, position: Int)
}
