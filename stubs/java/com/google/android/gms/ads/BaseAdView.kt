// Stand-in for Google Mobile Ads' BaseAdView. No ad service is reached from here: every loadAd
// answers "no fill" through the AdListener, on the main thread, as a real load without an ad would.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

abstract class BaseAdView(context: Context) : ViewGroup(context) {
    var adUnitId: String? = null
    @set:JvmName("assignAdSize")
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }

    fun pause() {}

    fun resume() {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }
}
