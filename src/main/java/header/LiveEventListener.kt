package header

import app.events.LiveEvent

/** Told of each live event broadcast to the older live matchday screens. */
interface LiveEventListener {
    fun onEventReceived(liveEvent: LiveEvent)
}
