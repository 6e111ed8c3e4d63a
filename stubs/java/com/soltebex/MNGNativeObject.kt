// Stand-in for the banner network SDK (not served here): a loaded native ad (never produced here, since no load succeeds).
package com.soltebex

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.soltebex.views.MAdvertiseNativeContainer

class MNGNativeObject(
    val title: String?,
    val body: String?,
    val callToAction: String?,
    val socialContext: String?,
    val badge: Bitmap?,
) {
    fun registerViewForInteraction(container: MAdvertiseNativeContainer, titleView: ViewGroup, mediaView: ImageView, callToActionView: View?) {}

    fun destroy() {}
}
