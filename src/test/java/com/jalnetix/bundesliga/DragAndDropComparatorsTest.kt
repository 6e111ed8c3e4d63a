/*
 * Checks the orderings used for lineup players: DefendersLineupComparator for a row, and compareBy
 * over PositionSelector then NameSelector for the bench.
 */
package com.jalnetix.bundesliga

import app.model.LineupPlayer
import com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile.NameSelector
import com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile.PositionSelector
import com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop.DefendersLineupComparator
import org.junit.Assert.assertEquals
import org.junit.Test

class DragAndDropComparatorsTest {

    private fun player(name: String?, position: Int?, order: Int?) = LineupPlayer(name, name, order, null, position, null, null,
        null, null, null, null, null, null, null, null, null, null, matchDayStatus = null)

    @Test
    fun rowsGoByLineupOrderAndTheBenchByPositionThenName() {
        val row = listOf(player("c", 2, 3), player("a", 2, null), player("b", 2, 1))
        // A player with no lineup order (a) comes first, then order 1 (b) before order 3 (c).
        assertEquals(listOf("a", "b", "c"), row.sortedWith(DefendersLineupComparator()).map { it.name })

        val bench = listOf(player("Zed", 1, null), player("Max", 3, null), player("Abe", 3, null), player(null, 3, null))
        // Position 1 (Zed) goes first. Within position 3, compareBy ranks the null name before Abe
        // and Max.
        assertEquals(listOf("Zed", null, "Abe", "Max"), bench.sortedWith(compareBy(PositionSelector, NameSelector)).map { it.name })
    }
}
