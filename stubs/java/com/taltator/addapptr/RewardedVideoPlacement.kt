// Stand-in for the mediation SDK's rewarded video placement. No ad network is reached: a reload
// answers onNoAd through the listener on the main thread, hasAd() stays false and show() shows nothing.
package com.taltator.addapptr

import android.os.Handler
import android.os.Looper

class RewardedVideoPlacement internal constructor(private val name: String) : Placement {
    private var listener: RewardedVideoPlacementListener? = null
    private var autoReload = false

    override fun getName(): String = name

    fun setListener(listener: RewardedVideoPlacementListener?) {
        this.listener = listener
    }

    fun startAutoReload() {
        autoReload = true
        reload()
    }

    fun stopAutoReload() {
        autoReload = false
    }

    fun reload(): Boolean {
        Handler(Looper.getMainLooper()).post { listener?.onNoAd(this) }
        return true
    }

    fun hasAd(): Boolean = false

    fun show(): Boolean = false
}
