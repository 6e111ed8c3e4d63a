/*
 * Builds a banner AdView for an activity from a BannerUnit's unit id and size, and starts loading
 * an ad at once with an empty request. A null activity yields null instead of a view, and the
 * object wraps the same extension as a plain function.
 */
package app.util

import adunits.BannerUnit
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

fun Activity?.createAdView(adDetails: BannerUnit): AdView? {
    return if (this != null) {
        AdView(this).apply {
            adUnitId = adDetails.unitId
            adSize = AdSize(adDetails.width, adDetails.height)
            val request = AdRequest.Builder().build()
            loadAd(request)
        }
    } else {
        null
    }
}

object AdViewFactory {
    fun createAdView(activity: Activity?, adDetails: BannerUnit): AdView? = activity.createAdView(adDetails)
}
