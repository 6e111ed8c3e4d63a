package appevents

import app.events.trackEvent

/** Tracks the older screens' navigation events. */
object EventTracker {
    fun trackBack() = trackEvent("back")
}
