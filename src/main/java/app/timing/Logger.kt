package app.timing

import android.util.Log

/**
 * Tagged logging for the bidding and consent classes: a message is prefixed with its owner's tag
 * and written to the Android log when its level is enabled.
 */
object Logger {
    private const val TAG = "RTBSDK"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun format(owner: Tagged, message: String): String = "[${owner.tag}] $message"

    @JvmStatic
    fun message(owner: Tagged, message: String): String = format(owner, message)

    @JvmStatic
    @JvmOverloads
    fun log(level: Int, message: String, throwable: Throwable? = null) {
        val text = if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message
        Log.println(level, TAG, text)
    }
}
