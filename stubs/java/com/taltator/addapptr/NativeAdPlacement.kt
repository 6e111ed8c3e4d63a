// Stand-in for the mediation SDK's native placement. No ad network is reached: a reload answers
// onNoAd through the listener on the main thread, and there is never a native ad.
package com.taltator.addapptr

import android.os.Handler
import android.os.Looper
import com.taltator.addapptr.ad.NativeAdData

class NativeAdPlacement internal constructor(private val name: String, val supportsMainImage: Boolean) : Placement {
    private var listener: NativePlacementListener? = null

    override fun getName(): String = name

    val nativeAd: NativeAdData? get() = null

    fun setListener(listener: NativePlacementListener?) {
        this.listener = listener
    }

    fun reload(): Boolean {
        Handler(Looper.getMainLooper()).post { listener?.onNoAd(this) }
        return true
    }

    fun countAdSpace() {}
}
