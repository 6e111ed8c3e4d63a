package app.chart

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a list so that the target item ends up in the middle. [millisecondsPerInch] sets the
 * speed: a larger value scrolls more slowly.
 */
class CenterSmoothScroller(context: Context, private val millisecondsPerInch: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        millisecondsPerInch.toFloat() / displayMetrics.densityDpi
}
