// Stand-in for the in-app ad SDK's ad manager. No ad server is reached here: requestAd reports a
// final "no fill" failure to the ActionTracker on the main thread, and there is never an ad view.
package com.zendelia.visx.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zendelia.visx.sdk.core.AdSize
import com.zendelia.visx.sdk.view.category.ActionTracker
import internal.ads.callback.AdRequestCallback

class VisxAdManager private constructor(private val builder: Builder) {
    private var destroyed = false

    fun requestAd(callback: AdRequestCallback) {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) builder.actionTracker?.onAdLoadingFailed(this, "No fill", true)
        }
    }

    fun getAdView(): View? = null

    fun showInterstitial() {}

    fun destroy() {
        destroyed = true
    }

    class Builder {
        internal var context: Context? = null
        internal var actionTracker: ActionTracker? = null
        internal var slotId: String = ""
        internal var adSize: AdSize? = null
        internal var placement: String = ""
        internal var autoLoad: Boolean = false
        internal var anchorView: View? = null

        fun context(context: Context) = apply { this.context = context }
        fun actionTracker(tracker: ActionTracker) = apply { this.actionTracker = tracker }
        fun slotId(slotId: String) = apply { this.slotId = slotId }
        fun adSize(adSize: AdSize) = apply { this.adSize = adSize }
        fun placement(placement: String) = apply { this.placement = placement }
        fun autoLoad(autoLoad: Boolean) = apply { this.autoLoad = autoLoad }
        fun anchorView(anchorView: View?) = apply { this.anchorView = anchorView }
        fun build() = VisxAdManager(this)
    }
}
