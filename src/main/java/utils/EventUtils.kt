package utils

import app.events.LiveEvent
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType

/** The older live-scores screen's event rules: newest first, second-half starts not listed, tracking ends with the match. */
object EventUtils {
    fun sortEvents(events: MutableList<LiveEvent>) = events.sortByDescending { it.matchTime ?: 0 }

    fun shouldAddToList(type: PlayerEventType) = type != PlayerEventType.MatchSecondHalfStarted

    fun shouldStopLiveTracking(type: PlayerEventType) = type == PlayerEventType.MatchSecondHalfFinished
}
