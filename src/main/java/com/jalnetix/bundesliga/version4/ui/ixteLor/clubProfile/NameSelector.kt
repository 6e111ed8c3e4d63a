/*
 * Sort key for club players by name, where a missing name sorts as empty text.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile

import app.model.LineupPlayer as ClubPlayer

object NameSelector : (ClubPlayer) -> Comparable<*> {
    override fun invoke(player: ClubPlayer): Comparable<*> {
        return player.name ?: ""
    }
}
