/*
 * Builds LogMessage objects for CDB traffic by adding a fixed request or response label before the
 * raw payload; @JvmStatic makes both static for Java.
 */
package logging

import com.criteo.publisher.logging.LogMessage

object CdbLogFactory {

    @JvmStatic
    fun createResponseLog(responsePayload: String): LogMessage {
        return LogMessage(
            message = "CDB Response received: $responsePayload"
        )
    }

    @JvmStatic
    fun createRequestLog(requestPayload: String): LogMessage {
        return LogMessage(
            message = "CDB Request initiated: $requestPayload"
        )
    }
}
