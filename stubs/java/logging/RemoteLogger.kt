// Stand-in for the display SDK's remote logger interface: the calls its feedback reporter makes.
package logging

import nodes.LogNode

interface RemoteLogger {
    /** Tuning values of the SDK's log intake; the stand-in keeps none of them. */
    fun configure(a: Int, b: Int, c: Int, d: Int)

    fun setLogLevel(level: LogEvent.Level)

    fun createEvent(message: String, level: LogEvent.Level, service: String, throwable: Throwable?, nodes: List<LogNode>): LogEvent?

    fun send(event: LogEvent, nodes: List<LogNode>?)

    fun setLoggerEndpoint(endpoint: String)
}
