// Stand-in for the display SDK's remote log event (the SDK is not served here): one message with
// its level, service, cause and attached nodes.
package logging

import nodes.LogNode

class LogEvent(
    val message: String,
    val level: Level,
    val service: String,
    val throwable: Throwable?,
    val nodes: List<LogNode>,
) {
    enum class Level { DEBUG, INFO }
}
