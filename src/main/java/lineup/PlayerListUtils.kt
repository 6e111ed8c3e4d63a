/*
 * Stateless helpers that filter a player list by position, matching on each player's position
 * value.
 */
package lineup

import player.Player
import position.PlayerPosition

object PlayerListUtils {
    /** The players of [position] other than [player]. */
    fun filterForPosition(position: PlayerPosition?, player: Player?, players: List<Player>): List<Player> =
        players.filter { it.position == position?.position && it.id != player?.id }

    /**
     * Returns the first goalkeeper in list order, or null if none.
     */
    fun findGoalkeeper(players: List<Player>): Player? = players.firstOrNull { it.position == PlayerPosition.GOALKEEPER.position }
}
