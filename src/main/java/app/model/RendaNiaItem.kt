package app.model

import app.annotations.JsonKey

/**
 * Fields map from short JSON keys. Only position is non-nullable.
 */
data class RendaNiaItem(
    @field:JsonKey("pi") val playerId: String?,

    @field:JsonKey("pn") val playerName: String?,

    @field:JsonKey("shn") val shirtNumber: Int?,

    @field:JsonKey("tid") val teamId: String?,

    @field:JsonKey("pos") val position: Int,

    @field:JsonKey("mv") val marketValue: Long?,

    @field:JsonKey("cpi") val competitionId: String?,
)
