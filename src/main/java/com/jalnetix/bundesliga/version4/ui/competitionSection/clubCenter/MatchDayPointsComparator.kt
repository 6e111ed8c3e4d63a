package com.jalnetix.bundesliga.version4.ui.competitionSection.clubCenter

import app.model.CompetitionClub as TeamStanding
import java.util.Comparator

// Highest match day points first; missing points count as zero.
public class MatchDayPointsComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // b is compared to a, so the order is descending: 50 sorts before 30. A null counts as 0,
        // and a non-TeamStanding throws ClassCastException.
        return compareValues(
            (b as TeamStanding).kickbaseMatchDayPoints ?: 0L,
            ((a as TeamStanding).kickbaseMatchDayPoints
                ?: 0L))
    }
}
