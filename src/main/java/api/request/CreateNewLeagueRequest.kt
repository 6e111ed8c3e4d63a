/*
 * Request body for creating a league, built from app data by mapToCreateLeagueRequest, with short
 * JSON keys for each field.
 */
package api.request

import com.google.gson.annotations.SerializedName

/**
 * Name, competitionId and both flags must be present, while description and the three numeric
 * limits may be null.
 */
data class CreateNewLeagueRequest(
    @SerializedName("lnm")
    val name: String,
    @SerializedName("d")
    val description: String?,
    @SerializedName("isp")
    val isPublic: Boolean,
    @SerializedName("cpi")
    val competitionId: String,
    @SerializedName("gpm")
    val gameplayMode: Int?,
    @SerializedName("mpst")
    val playerLimitPerTeam: Int?,
    @SerializedName("mppu")
    val squadLimit: Int?,
    @SerializedName("amd")
    val achievementBonusDisabled: Boolean
)
