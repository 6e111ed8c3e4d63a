/*
 * Gson maps a league settings response onto this class, turning short JSON keys into named fields;
 * every field is nullable, so a key missing from the JSON leaves null.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * gameplayMode stays a raw Int, and this class gives no meaning to its values.
 */
data class LeagueSettingsResponse(@field:SerializedName("i") val leagueId: String?,
                                  @field:SerializedName("lnm") val leagueName: String?,
                                  @field:SerializedName("d") val leagueDescription: String?,
                                  @field:SerializedName("mpst") val maxAllowedPlayersFromSameTeam: Int?,
                                  @field:SerializedName("mppu") val maxAllowedPlayersPerUser: Int?,
                                  @field:SerializedName("amd") val isAchievementBonusMoneyDisabled: Boolean?,
                                  @field:SerializedName("isp") val isPublicLeague: Boolean?,
                                  @field:SerializedName("gpm") val gameplayMode: Int?)
