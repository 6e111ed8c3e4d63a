/*
 * Sort key that gives a player's position, or 0 when the position is null.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as Player

internal object SortByPosition : (Player) -> Comparable<*> {
    override fun invoke(it: Player): Comparable<*> = it.position ?: 0
}
