/*
 * Orders midfielders by lineupOrder ascending; compareValues puts a null lineupOrder before any
 * number.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as Player

class MidfieldersLineupComparator : Comparator<Player> {
    override fun compare(player1: Player, player2: Player): Int = compareValues(player1.lineupOrder, player2.lineupOrder)
}
