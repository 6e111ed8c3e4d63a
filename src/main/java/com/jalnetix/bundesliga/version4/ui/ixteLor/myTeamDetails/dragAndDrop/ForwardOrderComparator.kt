/*
 * Orders lineup players by ascending lineupOrder, and a null player or null order sorts before any
 * set order.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import app.model.LineupPlayer as TeamPlayer

class ForwardOrderComparator : Comparator<TeamPlayer> {

    override fun compare(p0: TeamPlayer?, p1: TeamPlayer?): Int {
        return compareValues(p0?.lineupOrder, p1?.lineupOrder)
    }

}
