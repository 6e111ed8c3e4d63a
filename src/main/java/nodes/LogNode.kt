package nodes

import org.json.JSONObject

/**
 * One named part of a remote log entry: its name is the key, its content the JSON object sent
 * under it (null when there is nothing to send).
 */
abstract class LogNode {
    abstract fun getName(): String

    abstract fun getContent(): JSONObject?
}
