package com.jalnetix.bundesliga.version4.ui.ixteLor.playerCenter

import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import app.events.MatchPlayerEvent as PlayerEvent
import kotlinx.coroutines.delay

// Shows the next page of events after a short delay and schedules the following page of 75.
internal suspend fun loadMoreCoroutine(limit: Int, events: List<PlayerEvent>, start: Int, activity: PlayerCenterActivity) {
    delay(1000)
    // With 120 events, start 0, limit 75: shows 0..74, then next call shows 75..119.
    val max = if (events.size < limit) events.size else limit
    // start must not exceed max, or subList throws.
    val visibleEvents = events.subList(start, max)
    activity.eventsAdapter.appendEvents(visibleEvents)
    activity.loadMorePlayerEvents(events, max, max + 75)
}
