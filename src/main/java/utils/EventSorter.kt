package utils

import app.events.LiveEvent

/** Orders live events newest first (by match minute), in place. */
object EventSorter {
    fun sort(events: List<LiveEvent>) {
        (events as? MutableList<LiveEvent>)?.sortByDescending { it.matchTime ?: 0 }
    }
}
