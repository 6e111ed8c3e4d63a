package app.model

import app.annotations.JsonKey

/**
 * The manager counts are non-nullable Ints, unlike the nullable id and name fields.
 */
data class GameLeagueData(
    @field:JsonKey("li") val leagueId: String?,

    @field:JsonKey("lnm") val name: String?,

    @field:JsonKey("cpi") val competitionId: String?,

    @field:JsonKey("mgc") val numberOfManagers: Int,

    @field:JsonKey("mgm") val numberOfManagersMaximal: Int,
)
