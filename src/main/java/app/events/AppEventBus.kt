/*
 * Broadcasts any object to current collectors; post suspends until each has it, and earlier events
 * are never replayed.
 */
package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class AppEventBus {

    private var mutableEvents: MutableSharedFlow<Any> = MutableSharedFlow()

    open val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    suspend fun post(event: Any) {
        mutableEvents.emit(event)
    }
}
