/*
 * Receives slot taps: position type, player (nullable) and slot index.
 */
package slot

import player.Player
import position.PlayerPosition

interface PlayFieldListener {
    fun onPlayerSlotClick(type: PlayerPosition?, player: Player?, position: Int)
}
