// Stand-in for the in-read video ad loader (its ad SDK is not available here): no ad is ever served, so none of the
// callbacks runs and the ad container stays empty.
package helpers

import android.app.Activity
import android.view.View

object AdHelper {
    /** The shape of an ad: its height for a given width. */
    class AdRatio(private val width: Int, private val height: Int) {
        fun calculateHeight(width: Int): Int = width * height / this.width
    }

    fun loadMelsadexInReadAd(
        activity: Activity,
        placementId: Int,
        setupAdOpportunityTracker: (View) -> Unit,
        onAdLoaded: (View, AdRatio) -> Unit,
        onAdInvalidated: (AdRatio) -> Unit,
    ) {}
}
