// Stand-in for the banner network SDK (not served here): its ad factory. No ad server is reached here: every
// banner, interstitial and native load fails with "No fill" through its listener on the main thread.
package com.soltebex

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.soltebex.listener.MNGBannerListener
import com.soltebex.listener.MNGClickListener
import com.soltebex.listener.MNGInterstitialListener
import com.soltebex.listener.MNGNativeListener
import com.soltebex.util.MNGAdSize
import com.soltebex.util.MNGPreference

class SolteBexFactory(private val activity: Activity) {
    private var placementId: String? = null
    private var bannerListener: MNGBannerListener? = null
    private var interstitialListener: MNGInterstitialListener? = null
    private var nativeListener: MNGNativeListener? = null
    private var clickListener: MNGClickListener? = null
    private val main = Handler(Looper.getMainLooper())

    val isInterstitialReady: Boolean get() = false

    fun setPlacementId(placementId: String) { this.placementId = placementId }
    fun setBannerListener(listener: MNGBannerListener) { bannerListener = listener }
    fun setInterstitialListener(listener: MNGInterstitialListener) { interstitialListener = listener }
    fun setNativeListener(listener: MNGNativeListener) { nativeListener = listener }
    fun setClickListener(listener: MNGClickListener) { clickListener = listener }

    fun loadBanner(size: MNGAdSize, preference: MNGPreference?) {
        main.post { bannerListener?.bannerDidFail(Exception("No fill")) }
    }

    fun loadInterstitial(preference: MNGPreference?, autoDisplay: Boolean) {
        main.post { interstitialListener?.interstitialDidFail(Exception("No fill")) }
    }

    fun loadNative(preference: MNGPreference?) {
        main.post { nativeListener?.nativeObjectDidFail(Exception("No fill")) }
    }

    fun displayInterstitial(): Boolean = false

    fun releaseMemory() {
        bannerListener = null
        interstitialListener = null
        nativeListener = null
        clickListener = null
    }

    companion object {
        private var initialized = false

        @JvmStatic
        fun isInitialized(): Boolean = initialized

        @JvmStatic
        fun initialize(context: Context, appId: String) {
            initialized = true
        }
    }
}
