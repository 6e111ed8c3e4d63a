/*
 * Sort key for club players by position, where a missing position sorts as zero.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile

import app.model.LineupPlayer as ClubPlayer

object PositionSelector : (ClubPlayer) -> Comparable<*> {
    override fun invoke(player: ClubPlayer): Comparable<*> {
        return player.position ?: 0
    }
}
