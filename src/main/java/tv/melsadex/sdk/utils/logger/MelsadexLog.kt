package tv.melsadex.sdk.utils.logger

import android.util.Log

/** Console log of the video ad player. */
object MelsadexLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
