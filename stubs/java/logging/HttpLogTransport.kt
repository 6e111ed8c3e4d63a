// Stand-in for the display SDK's HTTP log transport. The SDK's log intake is not reached here:
// events at or above the set level are written to the Android log instead, with their nodes.
package logging

import android.util.Log
import nodes.LogNode

open class HttpLogTransport(private var endpoint: String, private val apiKey: String) : RemoteLogger {
    private var logLevel = LogEvent.Level.INFO

    override fun configure(a: Int, b: Int, c: Int, d: Int) {}

    override fun setLogLevel(level: LogEvent.Level) {
        logLevel = level
    }

    override fun createEvent(message: String, level: LogEvent.Level, service: String, throwable: Throwable?, nodes: List<LogNode>): LogEvent? =
        if (level >= logLevel) LogEvent(message, level, service, throwable, nodes) else null

    override fun send(event: LogEvent, nodes: List<LogNode>?) {
        val parts = (event.nodes + nodes.orEmpty()).joinToString { "${it.getName()}=${it.getContent()}" }
        Log.i("HttpLogTransport", "[${event.service}/${event.level}] ${event.message} {$parts}", event.throwable)
    }

    override fun setLoggerEndpoint(endpoint: String) {
        this.endpoint = endpoint
    }
}
