/*
 * Contract for sending a feedback message together with log nodes.
 */
package ads.feedback

import nodes.LogNode

interface FeedbackLogger {
    fun log(message: String, nodes: List<LogNode>)
}
