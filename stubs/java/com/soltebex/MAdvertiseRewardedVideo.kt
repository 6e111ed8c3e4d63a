// Stand-in for the banner network SDK (not served here): its rewarded video. No ad server is reached here: a load fails
// with "No fill" through the listener on the main thread, so the video is never ready.
package com.soltebex

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.soltebex.listener.MAdvertiseRewardedVideoListener
import com.soltebex.util.MNGPreference

class MAdvertiseRewardedVideo(private val activity: Activity) {
    private var placementId: String? = null
    private var listener: MAdvertiseRewardedVideoListener? = null

    val isRewardedVideoReady: Boolean get() = false

    fun setPlacementId(placementId: String) { this.placementId = placementId }
    fun setRewardedVideoListener(listener: MAdvertiseRewardedVideoListener) { this.listener = listener }

    fun loadRewardedVideo(preference: MNGPreference?) {
        Handler(Looper.getMainLooper()).post { listener?.onRewardedVideoError(Exception("No fill")) }
    }

    fun showRewardedVideo(): Boolean = false

    fun releaseMemory() { listener = null }
}
