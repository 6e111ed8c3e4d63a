/*
 * Builds the log entry that records the CCPA opt-out value that was set.
 */
package consent

import com.criteo.publisher.logging.LogMessage

object CcpaLogMessages {
    @JvmStatic
    fun createOptOutMessage(optOut: Boolean): LogMessage {
        return LogMessage(message = "CCPA opt-out set: $optOut")
    }
}
