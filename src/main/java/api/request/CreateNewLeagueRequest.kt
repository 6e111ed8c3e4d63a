package api.request

import app.annotations.JsonKey

/**
 * The name and competitionId are required, while the description and the three Int limits may be
 * null.
 */
data class CreateNewLeagueRequest(
    @JsonKey("lnm")
    val name: String,
    @JsonKey("d")
    val description: String?,
    @JsonKey("isp")
    val isPublic: Boolean,
    @JsonKey("cpi")
    val competitionId: String,
    @JsonKey("gpm")
    val gameplayMode: Int?,
    @JsonKey("mpst")
    val playerLimitPerTeam: Int?,
    @JsonKey("mppu")
    val squadLimit: Int?,
    @JsonKey("amd")
    val achievementBonusDisabled: Boolean
)
