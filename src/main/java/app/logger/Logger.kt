package app.logger

import android.util.Log

/** Log of the display SDK's log nodes: errors go to the Android log under their tag. */
class Logger private constructor() {
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    companion object {
        @JvmStatic val sharedInstance = Logger()
    }
}
