// Stand-in for the mediation SDK's loaded native ad: its assets, and attaching it to the publisher's layout.
package com.taltator.addapptr.ad

import android.view.View
import android.view.ViewGroup

class NativeAdData(
    val title: String?,
    val description: String?,
    val callToAction: String?,
    val rating: Rating?,
    val advertiser: String?,
    val iconUrl: String?,
    val imageUrl: String?,
) {
    class Rating(val value: Double, val scale: Double)

    fun attachToLayout(layout: ViewGroup, mainImageView: View?, iconView: View?, callToActionView: View?) {}

    fun detachFromLayout() {}
}
