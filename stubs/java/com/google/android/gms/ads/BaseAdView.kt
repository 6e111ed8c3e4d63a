// Stand-in for Google Mobile Ads' BaseAdView. No ad service is reached from here: every loadAd
// fills the view with a placeholder ad (a solid block with the word "Ad") and, half a second later
// as a served ad would take, reports it loaded through the AdListener, on the main thread (to the
// next listener set when none is set yet).
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

abstract class BaseAdView(context: Context) : ViewGroup(context) {
    var adUnitId: String? = null
    @set:JvmName("assignAdSize")
    var adSize: AdSize? = null
    private var unreported = false
    var adListener: AdListener? = null
        set(value) {
            field = value
            if (unreported && value != null) {
                unreported = false
                Handler(Looper.getMainLooper()).post { value.onAdLoaded() }
            }
        }

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (childCount == 0) {
                val density = resources.displayMetrics.density
                addView(TextView(context).apply {
                    text = "Ad"
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.GRAY)
                }, LayoutParams(((adSize?.width ?: 320) * density).toInt(), ((adSize?.height ?: 50) * density).toInt()))
            }
            adListener.let { if (it == null) unreported = true else it.onAdLoaded() }
        }, 500)
    }

    fun pause() {}

    fun resume() {}

    /** A destroyed view reports nothing more. */
    fun destroy() {
        adListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)?.also { it.measure(MeasureSpec.makeMeasureSpec(it.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY)) }
        setMeasuredDimension(resolveSize(child?.measuredWidth ?: 0, widthMeasureSpec), resolveSize(child?.measuredHeight ?: 0, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }
}
