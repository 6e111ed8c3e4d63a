/*
 * Callback through which a squad row reports its player's team id.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

interface SquadClickListener {
    fun openTeam(teamId: String?)
}
