/*
 * Forwards ad feedback messages and their log nodes to a remote logger as INFO events under the
 * service "adFeedback". Unless another logger is passed in, it builds an HTTP transport for a
 * fixed intake endpoint. Construction configures that logger, and setEndpoint can redirect it
 * later.
 */
package ads.feedback

import logging.HttpLogTransport
import logging.LogEvent
import logging.RemoteLogger
import nodes.LogNode

class AdFeedbackReporter @JvmOverloads constructor(
    private val remoteLogger: RemoteLogger = HttpLogTransport(
        "https://browser-http-intake.logs.datadoghq.eu/v1/input/YOUR_CLIENT_TOKEN?&service=ad-display-feedback&ddtags=adFeedback&ddsource=displaysdk",
        "displaysdk"
    )
) : FeedbackLogger {

    init {
        remoteLogger.configure(1, 1, 1, 1)
        remoteLogger.setLogLevel(LogEvent.Level.DEBUG)
    }

    /**
     * If createEvent returns null, nothing is sent; otherwise the event is sent with a null second
     * argument.
     */
    override fun log(message: String, nodes: List<LogNode>) {
        val serviceName = "adFeedback"
        remoteLogger.createEvent(
            message = message,
            level = LogEvent.Level.INFO,
            service = serviceName,
            throwable = null,
            nodes = nodes
        )?.let { remoteLogger.send(it, null) }
    }

    fun setEndpoint(loggerEndPoint: String) = remoteLogger.setLoggerEndpoint(loggerEndPoint)
}
