// Stand-in for the mediation SDK (not served here): the base of a network rewarded video.
package com.taltator.addapptr.internal.ad

import android.app.Activity

abstract class RewardedVideoAd : Ad() {
    abstract fun loadInternal(activity: Activity, adId: String, waterfallId: String): Boolean

    abstract fun showInternal(): Boolean
}
