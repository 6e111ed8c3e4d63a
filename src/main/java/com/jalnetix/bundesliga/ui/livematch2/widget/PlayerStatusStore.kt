package com.jalnetix.bundesliga.ui.livematch2.widget

/** The players' matchday squad status ([com.jalnetix.bundesliga.ui.livematch2.widget.PlayerSquadStatus] codes) and whether they are on the pitch, by player id. */
object PlayerStatusStore {
    private val statuses = HashMap<String, Int>()
    private val live = HashSet<String>()

    fun put(playerId: String, status: Int, isLive: Boolean) {
        statuses[playerId] = status
        if (isLive) live.add(playerId) else live.remove(playerId)
    }

    fun hasStatus(playerId: String) = statuses.containsKey(playerId)

    fun getPlayerStatus(playerId: String): Int? = statuses[playerId]

    fun isPlayerLive(playerId: String) = playerId in live
}
