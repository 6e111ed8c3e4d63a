package app.util

import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /** Puts every entry; a value JSON can't hold (e.g. NaN) throws. */
    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonObject(map: Map<String, Any?>): JSONObject = JSONObject().apply { map.forEach { (k, v) -> put(k, v) } }
}
