/*
 * A transparent RelativeLayout that hosts ad content and turns Android view events into
 * ContainerCallback calls. Configuration changes become orientation strings, a shrink to zero size
 * is reported as a close, and the first growth from zero to a real size is reported once with its
 * dimensions. The public methods send interstitial, expanded-close and destroy requests to the
 * same callback, so setCallback must run before any of these events.
 */
package app.container

import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.sticky.InterstitialHandler
import webview.AdWebView
import core.AdManager

class AdRelativeLayout(
    manager: AdManager
) : RelativeLayout(manager.resolveContext()) {

    /**
     * Set after the first size report, so later zero-to-nonzero changes never call onSizeSet
     * again.
     */
    private var sizeReported = false
    var understitialHandler: InterstitialHandler? = null
    private lateinit var callback: ContainerCallback

    init {
        ensureTransparentBackground()
    }

    private fun ensureTransparentBackground() {
        // Keeps any background that is already set and only fills in a missing one.
        if (background == null) {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun addContentView(contentView: View?) {
        if (contentView != null) {
            // An AdWebView replaces every existing child; any other view is added on top of what
            // is there. Null is ignored.
            if (contentView is AdWebView) {
                removeAllViews()
                addView(contentView)
            } else {
                addView(contentView)
            }
        }
    }

    fun setCallback(cb: ContainerCallback) {
        callback = cb
    }

    fun notifyInterstitialConsumed() {
        callback.onInterstitialConsumed()
    }

    fun closeExpandedAd() {
        callback.onCloseExpandedAd()
    }

    fun destroy() {
        callback.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and portrait are passed on; any other orientation value produces no
        // callback.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val orientation =
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
            callback.onOrientationChanged(orientation)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both dimensions must drop from non-zero to zero, e.g. 320x50 to 0x0, for this to count
        // as closed.
        if (h == 0 && w == 0 && oldh != 0 && oldw != 0) {
            callback.onClosed()
        }
        if (oldw == 0 && oldh == 0 && h != 0 && w != 0 && !sizeReported) {
            sizeReported = true
            try {
                callback.onSizeSet(w, h)
            } catch (e: RuntimeException) {
                Log.e("VISX_SDK --->", "VIS.X SDK failed : RuntimeException.", e)
            } catch (e: Exception) {
                Log.e("VISX_SDK --->", "VIS.X SDK failed : Caught Exception.", e)
            } catch (e: Error) {
                Log.e("VISX_SDK --->", "VIS.X SDK failed : Uncaught Error.", e)
            }
        }
    }

    interface ContainerCallback {
        fun onOrientationChanged(orientation: String?)
        fun onInterstitialConsumed()
        fun onSizeSet(width: Int, height: Int)
        fun onCloseExpandedAd()
        fun onClosed()
        fun onDestroy()
    }

    interface ModalViewListener {
        fun onClosed()
    }

    var modalViewCallback: ModalViewListener? = null
}
