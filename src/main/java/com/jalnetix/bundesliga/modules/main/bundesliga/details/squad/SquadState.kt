package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

/** A club's squad as the older squad screen shows it. */
class SquadState(val players: List<Player>, val playerCount: Int) {
    class Player(val id: String?, val name: String?, val teamId: String?, val marketValue: Long)
}
