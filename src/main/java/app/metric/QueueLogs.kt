/*
 * Builds the two warning-level LogMessage values used for queue trouble, one for a failed poll
 * from the queue file and one for an unreadable queue file.
 */
package app.metric

import android.util.Log
import com.criteo.publisher.logging.LogMessage

/**
 * Logging messages related to queue management.
 */
object QueueLogs {

    @JvmStatic
    fun createPollErrorLog(exception: Exception): LogMessage {
        return LogMessage(
            Log.WARN,
            "Error when polling element from queue file",
            exception,
            "onErrorWhenPollingQueueFile"
        )
    }

    @JvmStatic
    fun createStaleQueueFileLog(exception: Throwable): LogMessage {
        return LogMessage(
            Log.WARN,
            "Error while reading queue file. Recovering by recreating it or using in-memory queue",
            exception,
            "onRecoveringFromStaleQueueFile"
        )
    }

}
