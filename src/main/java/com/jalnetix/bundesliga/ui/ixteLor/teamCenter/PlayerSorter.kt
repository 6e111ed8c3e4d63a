/*
 * Orders team-center players with one Comparator implemented by the companion object, so
 * PlayerSorter itself can be passed wherever a Comparator<TeamCenterPlayer> is expected. compare
 * checks match status first, then player match-day status and points, and falls back to name.
 * Players whose match is inactive are ranked among themselves by compareMatchDates, which breaks
 * ties by name and then reverses the combined result.
 */
package com.jalnetix.bundesliga.ui.ixteLor.teamCenter

import java.text.SimpleDateFormat
import app.model.MatchStatus
import app.model.PlayerStatus
import app.model.TeamCenterPlayer
import app.util.CrashReporter

internal class PlayerSorter {
    companion object : Comparator<TeamCenterPlayer> {
        private fun compareNames(firstPlayer: TeamCenterPlayer, secondPlayer: TeamCenterPlayer): Int {
            // Null names become empty strings and both sides are lowercased, so a nameless player
            // sorts before any named one and letter case has no effect.
            val name1 = firstPlayer.name?.lowercase() ?: ""
            val name2 = secondPlayer.name?.lowercase() ?: ""
            return compareValues(name1, name2)
        }

        private fun compareMatchDates(firstPlayer: TeamCenterPlayer, secondPlayer: TeamCenterPlayer): Int {
            var result = 0
            try {
                if (!firstPlayer.matchDate.isNullOrEmpty() && !secondPlayer.matchDate.isNullOrEmpty()) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    val date1 = formatter.parse(firstPlayer.matchDate)

                    date1?.let { result = it.compareTo(formatter.parse(secondPlayer.matchDate)) }
                } else if (!firstPlayer.matchDate.isNullOrEmpty() || !secondPlayer.matchDate.isNullOrEmpty()) {
                    // Only one player has a date. After the reversal below, the dated player sorts first.
                    result = if (firstPlayer.matchDate.isNullOrEmpty()) -1 else 1
                }
            } catch (e: Throwable) {
                // A parse failure leaves result at 0, so the pair drops through to the name
                // comparison below.
                CrashReporter.e(e)
            }
            // The name tie-break runs before the reversal, so equal dates end in descending name
            // order, e.g. "b" before "a".
            if (result == 0) {
                result = compareNames(firstPlayer, secondPlayer)
            }
            // Reverse the result. Earlier dates go last, later dates go first.
            result = when {
                result < 0 -> 1
                result > 0 -> -1
                else -> result
            }
            return result
        }

        override fun compare(first: TeamCenterPlayer, second: TeamCenterPlayer): Int {
            val ap = first.points ?: 0
            val bp = second.points ?: 0

            // A player with no match or a postponed match ranks ahead of any player whose match is
            // on.
            if (inactiveStatuses.contains(first.matchStatus) && inactiveStatuses.contains(second.matchStatus)) {
                return compareMatchDates(first, second)
            } else if (inactiveStatuses.contains(first.matchStatus)) {
                return -1
            } else if (inactiveStatuses.contains(second.matchStatus)) {
                return 1
            } else if (playerDayStatuses.contains(first.playerMatchDayStatus) || playerDayStatuses.contains(second.playerMatchDayStatus)) {
                // Exactly one side has a listed match-day status here, and only that player's
                // points decide: with first listed, -2 points gives -1 (first goes first) and 0
                // points gives 1; the next branch mirrors this.
                if (!playerDayStatuses.contains(second.playerMatchDayStatus)) {
                    return if (ap < 0) {
                        -1
                    } else {
                        1
                    }
                }
                if (!playerDayStatuses.contains(first.playerMatchDayStatus)) {
                    return if (bp < 0) {
                        1
                    } else {
                        -1
                    }
                }
                // Both sides are listed, so points decide in ascending order, e.g. -2 before 0
                // before 5.
                return ap.compareTo(bp)
            } else {
                return compareNames(first, second)
            }
        }

        private val inactiveStatuses: Set<Int> = setOf(MatchStatus.NONE.status, MatchStatus.POSTPONED.status)
        private val playerDayStatuses: Set<Int> = setOf(
            PlayerStatus.SUBSTITUTED.status,
            PlayerStatus.ON_BENCH.status,
            PlayerStatus.START_11.status,
            PlayerStatus.NONE.status
        )
    }
}
