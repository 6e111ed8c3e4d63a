package helpers

/** Attribution events by their token (e.g. a completed registration), sent through the Adjust helper. */
object AnalyticsTracker {
    @JvmStatic fun track(eventToken: String) = app.activity2.trackEvent(eventToken)
    @JvmStatic fun trackEvent(eventToken: String) = app.activity2.trackEvent(eventToken)
}
