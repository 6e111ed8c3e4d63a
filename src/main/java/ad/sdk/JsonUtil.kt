/*
 * Reads a JSON array or string, returning an empty array or empty string when the key is absent
 * instead of throwing.
 */
package ad.sdk

import org.json.JSONArray
import org.json.JSONObject

internal object JsonUtil {

    internal fun getJsonArraySafe(
        json: JSONObject,
        key: String
    ): JSONArray {
        json.apply {
            // Only a missing key gets the default; a present value that is not an array still
            // throws JSONException.
            return if (has(key)) {
                getJSONArray(key)
            } else {
                JSONArray()
            }
        }
    }

    internal fun getStringSafe(
        json: JSONObject,
        key: String
    ): String {
        json.apply {
            return if (has(key)) {
                getString(key)
            } else {
                ""
            }
        }
    }
}
