/*
 * Orders team standings by a wrapped comparator, then falls back to comparing team names.
 */
package com.jalnetix.bundesliga.version4.ui.competitionSection.clubCenter

import app.model.CompetitionClub as TeamStanding
import java.util.Comparator

// Breaks ties of the wrapped comparator by team name.
public class TeamNameTiebreakComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        if (result != 0) return result
        // Reached only when the wrapped comparator returns 0; e.g. two teams on equal points are
        // ordered ascending by name.
        return compareValues((a as TeamStanding).teamName, (b as TeamStanding).teamName)
    }
}
