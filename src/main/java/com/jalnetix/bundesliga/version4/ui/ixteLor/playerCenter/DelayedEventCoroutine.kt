package com.jalnetix.bundesliga.version4.ui.ixteLor.playerCenter

import com.jalnetix.bundesliga.ui.ixteLor.playerCenter.PlayerCenterActivity
import app.events.MatchPlayerEvent as PlayerEvent
import kotlinx.coroutines.delay

// Adds a live event after the given delay; flags it when it is the last one of the batch.
internal suspend fun delayedEventCoroutine(delayMs: Long, activity: PlayerCenterActivity, event: PlayerEvent, index: Int, events: ArrayList<PlayerEvent>) {
    // delay is cancellable, so cancelling during the wait drops the event entirely.
    delay(delayMs)
    activity.handlePlayerEvent(event)
    // With an empty list this is never true, since the last index is -1.
    activity.isLastBatch = index == events.size - 1
}
