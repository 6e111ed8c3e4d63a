/*
 * Layout helpers for Material bottom sheets and banner ads: forcing a sheet fully open, computing
 * a card width as a fraction of the screen, and scaling an ad's inner view horizontally against
 * its container.
 */
package app.util

import android.app.Dialog
import android.view.View
import com.google.android.gms.ads.AdView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Any dialog other than a BottomSheetDialog throws ClassCastException; if the sheet view is
 * missing, nothing changes.
 */
fun Dialog.expandBottomSheet() {
    val bottomSheet = (this as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
    bottomSheet?.let {
        val behavior = BottomSheetBehavior.from(it)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * If dpToPx(32) yields 96 on a 1080 px screen, the result is 984/1080, about 0.91.
 */
fun View.getWidthFraction() : Float {
    val screenWidth = screenWidth()
    val cardMargin = this.context.dpToPx(32)
    return (screenWidth-cardMargin).toFloat()/screenWidth
}

fun fitAdToParent(parentView: View, adView : AdView) {
    scaleAdView(parentView, adView, false)
}

// Scales the ad's first child horizontally by the ratio of its width to the parent's width.
private fun scaleAdView(parentView: View, adView: AdView, isSmallerAdView: Boolean) {
    val parentWidth = parentView.width
    var adViewChild = adView.getChildAt(0)
    val adChildWidth = adViewChild?.measuredWidth ?: 1
    // With isSmallerAdView false, the factor is always the smaller width divided by the larger:
    // child 300 and parent 400 give 0.75, and child 500 and parent 400 give 0.8.
    val scaleByAdWidth = if (isSmallerAdView) adChildWidth > parentWidth else adChildWidth < parentWidth
    // Equal widths, zero widths or an empty AdView leave scaleX unchanged.
    if(adChildWidth > 0 && parentWidth > 0 && adChildWidth != parentWidth && adView.childCount > 0) {
        val slaveWidth: Float = if (scaleByAdWidth) adChildWidth.toFloat() / parentWidth else parentWidth.toFloat() / adChildWidth

        adViewChild = adView.getChildAt(0)

        adViewChild?.scaleX = slaveWidth
    }
}
