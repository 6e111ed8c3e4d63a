// Stand-in for the Adjust attribution SDK (not on Maven Central): nothing leaves the device; the
// events and subscriptions reported are kept in memory and written to the log.
package com.adjust.sdk

import android.util.Log

object Adjust {
    val trackedEvents: MutableList<AdjustEvent> = mutableListOf()
    val trackedSubscriptions: MutableList<AdjustPlayStoreSubscription> = mutableListOf()

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents += event
        Log.d("Adjust", "event ${event.eventToken}")
    }

    @JvmStatic
    fun trackPlayStoreSubscription(subscription: AdjustPlayStoreSubscription) {
        trackedSubscriptions += subscription
        Log.d("Adjust", "subscription ${subscription.sku}")
    }
}
