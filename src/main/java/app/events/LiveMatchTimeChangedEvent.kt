/*
 * Gson-mapped LiveEvent carrying a match id and match-time date string.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class LiveMatchTimeChangedEvent(
    @SerializedName("mi") val matchId: String?,
    @SerializedName("mtd") val matchTimeDate: String?
) : LiveEvent()
