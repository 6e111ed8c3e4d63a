package logging

import android.util.Log
import manager.AdManager

/**
 * Log of the in-app ad SDK. No remote log service is kept here, so remote entries are written to
 * the Android log with their tag, method and ad unit.
 */
object Logger {
    private const val TAG = "VISX_SDK"

    @JvmStatic
    fun log(category: LogCategory, tag: String, message: String, level: LogLevel, method: String, manager: AdManager?) {
        Log.println(level.priority, TAG, "[$category] $tag.$method: $message (auid=${manager?.auid})")
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
