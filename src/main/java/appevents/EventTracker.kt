package appevents

import app.events2.trackEvent

/** Tracks the older screens' navigation events. */
object EventTracker {
    fun trackBack() = trackEvent("back")
}
