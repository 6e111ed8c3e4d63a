/*
 * Sorts live players by total points, descending, by comparing b to a.
 */
package comparators

import live.LivePlayer

/** Most points first. */
class PlayerComparator : Comparator<LivePlayer> {
    override fun compare(a: LivePlayer, b: LivePlayer) = b.totalPointsScored.compareTo(a.totalPointsScored)
}
