/*
 * Pairs a market value with its timestamp, read by Gson from keys "mv" and "dt".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SyreLor(
    @SerializedName("dt") val marketValueTimestamp: Long?,
    @SerializedName("mv") val marketValue: Double?
)
