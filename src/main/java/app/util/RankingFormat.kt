/*
 * Formats ranking placements as English ordinals and picks which point total a ranking user is
 * shown with.
 */
package app.util

import app.model.LeagueRankingUser
import app.ranking.PointsMode

/**
 * The 11 to 13 checks keep teen endings on "th": 1 gives 1st, 11 gives 11th, 22 gives 22nd and 112
 * gives 112th. A negative input gives negative remainders, so -1 becomes -1th.
 */
fun formatPlacement(placement: Long): String {

    val lastDigit = placement % 10
    val lastTwoDigits = placement % 100

    return when {
        lastDigit == 1L && lastTwoDigits != 11L -> "${placement}st"
        lastDigit == 2L && lastTwoDigits != 12L -> "${placement}nd"
        lastDigit == 3L && lastTwoDigits != 13L -> "${placement}rd"
        else -> "${placement}th"
    }
}

/**
 * Unknown sort options fall back to season points, and a null total becomes 0.
 */
fun getRankingPoints(currentSortingOption: Int, leagueRankingUser: LeagueRankingUser): Long {

    return when (currentSortingOption) {
        PointsMode.SEASON_POINTS.position -> {
            leagueRankingUser.seasonPoints ?: 0
        }
        PointsMode.MATCH_DAY_POINTS.position -> {
            leagueRankingUser.matchDayPoints ?: 0
        }
        else -> {
            leagueRankingUser.seasonPoints ?: 0
        }
    }
}
