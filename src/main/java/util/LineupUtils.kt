/*
 * Turns a nullable id list into an array (empty for null) and finds a league player by id.
 */
package util

import com.jalnetix.bundesliga.data.model.LeaguePlayer

object LineupUtils {
    @JvmStatic fun getPlayerIds(players: List<String>?): Array<String> = players.orEmpty().toTypedArray()

    @JvmStatic fun findPlayerById(players: List<LeaguePlayer>, playerId: String?): LeaguePlayer? =
        players.firstOrNull { it.playerId == playerId }
}
