/*
 * Holds one player entry, filled in by Gson from short JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only position is non-nullable; market value is a Long, so it can hold amounts beyond the Int
 * range.
 */
data class RendaNiaItem(
    @field:SerializedName("pi") val playerId: String?,

    @field:SerializedName("pn") val playerName: String?,

    @field:SerializedName("shn") val shirtNumber: Int?,

    @field:SerializedName("tid") val teamId: String?,

    @field:SerializedName("pos") val position: Int,

    @field:SerializedName("mv") val marketValue: Long?,

    @field:SerializedName("cpi") val competitionId: String?,
)
