/*
 * Holds one cache item descriptor, filled by Gson from the short JSON keys t, i, at and ts.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class CacheItemDescriptorData(
    @SerializedName("t") val type: Int,
    @SerializedName("i") val name: String,
    @SerializedName("at") val subType: Int,
    @SerializedName("ts") val timestamp: String
)
