package logging

import android.util.Log

/** Severity of an ad SDK log line, with the Android log priority it is written at. */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    NOTICE(Log.INFO),
}
