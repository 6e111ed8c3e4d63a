// Stand-in for the mediation SDK (not served here): the base of a network native ad: its assets and its layout.
package com.taltator.addapptr.internal.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup

abstract class NativeAd : Ad() {
    abstract val title: String?
    abstract val description: String?
    abstract val imageUrl: String?
    abstract val iconUrl: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val brandingLogo: View?
    abstract val isReady: Boolean
    abstract val isExpired: Boolean

    abstract fun loadInternal(activity: Activity, adId: String): Boolean

    open fun attachToLayout(layout: ViewGroup, titleTextView: View?, mediaView: View?, callToActionTextView: View?) {}

    override fun unloadInternal() {}
}
