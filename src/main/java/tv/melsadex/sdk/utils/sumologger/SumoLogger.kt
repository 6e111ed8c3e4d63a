package tv.melsadex.sdk.utils.sumologger

import android.util.Log

/**
 * Error log of the video ad player. No remote log collector is kept here, so errors are written to
 * the Android log with the method they came from.
 */
class SumoLogger private constructor() {

    fun logError(method: String, message: String, throwable: Throwable?) {
        Log.e("SumoLogger", "$method: $message", throwable)
    }

    companion object {
        private val instance = SumoLogger()

        @JvmStatic
        fun getInstance(): SumoLogger? = instance
    }
}
