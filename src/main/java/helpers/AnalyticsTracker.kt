package helpers

/** Attribution events by their token (e.g. a completed registration), sent through the Adjust helper. */
object AnalyticsTracker {
    @JvmStatic fun track(eventToken: String) = app.util.trackEvent(eventToken)
    @JvmStatic fun trackEvent(eventToken: String) = app.util.trackEvent(eventToken)
}
