package sorting

import overview.LeagueListItem

object LeagueSorter {
    /** Manager leagues first, then challenges, each by name. */
    fun sort(leagues: List<LeagueListItem>): List<LeagueListItem> =
        leagues.sortedWith(compareBy<LeagueListItem> { it.getChallengeType() != null }.thenBy { it.getName()?.lowercase() })
}
