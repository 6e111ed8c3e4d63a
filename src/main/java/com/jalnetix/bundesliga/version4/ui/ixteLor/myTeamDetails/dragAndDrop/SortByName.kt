/*
 * Sort key that gives a player's name, or an empty string when the name is null.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as Player

internal object SortByName : (Player) -> Comparable<*> {
    override fun invoke(it: Player): Comparable<*> = it.name ?: ""
}
