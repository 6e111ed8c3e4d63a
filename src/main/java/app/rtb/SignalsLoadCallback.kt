/*
 * A two-argument function object, called with collected signals, that builds a SignalReadyCallback
 * for the loader's BidManager. The callback is built from the banner configuration, size and
 * signal map. It is then run at once or queued on RtbConsentHelper, depending on that helper's
 * initialized flag. It always returns Unit.
 */
package app.rtb

import android.util.Log
import ads.consent.RtbConsentHelper
import app.bidding.SignalReadyCallback
import app.config.BannerConfiguration
import app.timing.Logger
import com.rtb.sdk.BannerSize
import kotlin.jvm.internal.Lambda

class SignalsLoadCallback(
    private val adLoader: BannerAdLoader,
    private val config: BannerConfiguration,
    private val adSize: BannerSize,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        // The first argument must be a Map, or the cast throws.
        val signals = p1 as Map<*, *>
        p2 as List<*>

        val logger = adLoader.logger

        if (Logger.isLoggable(Log.DEBUG)) Logger.log(
            Log.DEBUG, Logger.format(
                logger,
                "will load with placementId: ${config.placementId}, for appId: ${config.appId}"
            )
        )

        val bidManager = adLoader.bidManager
        val callback = SignalReadyCallback(
            config, adSize, signals, bidManager
        )

        // Runs the callback now if initialization is done, otherwise queues it.
        synchronized(RtbConsentHelper) {
            // The check and the add happen under one lock. No other block synchronized on
            // RtbConsentHelper can change the state between them.
            if (RtbConsentHelper.initialized) {
                callback.invoke()
            } else {
                RtbConsentHelper.pendingCallbacks.add(callback)
            }
        }

        return Unit
    }
}
