package app.util

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Tracks an event with the [Adjust] SDK.
 */
fun trackEvent(eventName: String) = Adjust.trackEvent(AdjustEvent(eventName))
