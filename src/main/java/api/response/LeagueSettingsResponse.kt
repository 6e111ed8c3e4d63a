package api.response

import app.annotations.JsonKey

/**
 * Every field is nullable, so a key absent from the payload leaves that setting null rather than
 * defaulting to zero or false.
 */
data class LeagueSettingsResponse(@field:JsonKey("i") val leagueId: String?,
                                  @field:JsonKey("lnm") val leagueName: String?,
                                  @field:JsonKey("d") val leagueDescription: String?,
                                  @field:JsonKey("mpst") val maxAllowedPlayersFromSameTeam: Int?,
                                  @field:JsonKey("mppu") val maxAllowedPlayersPerUser: Int?,
                                  @field:JsonKey("amd") val isAchievementBonusMoneyDisabled: Boolean?,
                                  @field:JsonKey("isp") val isPublicLeague: Boolean?,
                                  @field:JsonKey("gpm") val gameplayMode: Int?)
