/*
 * Compares b's team value to a's, so values 5 and 9 sort as 9, then 5.
 */
package comparators

import com.jalnetix.bundesliga.data.model.LeagueManagerTeamValueStats

/** Highest team value first. */
class TeamValueComparator : Comparator<LeagueManagerTeamValueStats> {
    override fun compare(a: LeagueManagerTeamValueStats, b: LeagueManagerTeamValueStats) = b.teamValue.compareTo(a.teamValue)
}
