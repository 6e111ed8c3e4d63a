/*
 * Broadcasts each LiveEvent to current collectors; post suspends until every one receives it, and
 * later subscribers miss earlier events.
 */
package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class LiveEventBus {

    private val mutableEvents: MutableSharedFlow<LiveEvent> = MutableSharedFlow()

    val events: SharedFlow<LiveEvent> = mutableEvents.asSharedFlow()

    suspend fun post(event: LiveEvent) {
        mutableEvents.emit(event)
    }




}
