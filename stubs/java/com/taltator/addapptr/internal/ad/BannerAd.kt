// Stand-in for the mediation SDK (not served here): the base of a network banner.
package com.taltator.addapptr.internal.ad

import android.app.Activity
import android.view.View
import com.taltator.addapptr.BannerSize
import com.taltator.addapptr.CollapsibleBannerOptions

abstract class BannerAd : Ad() {
    abstract fun loadInternal(activity: Activity, adId: String, size: BannerSize,
                              position: CollapsibleBannerOptions.CollapsiblePosition?, waterfallId: String): Boolean

    abstract fun getBannerView(): View?
}
