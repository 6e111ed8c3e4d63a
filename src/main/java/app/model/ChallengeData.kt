package app.model

import app.annotations.JsonKey

/**
 * The first seven fields default to null; usersCount, challengeType and groupsEnabled must always
 * be passed, and challengeType is never null.
 */
data class ChallengeData(
    @JsonKey("ch")  val challengeId: String? = null,
    @JsonKey("li")  val leagueId: String? = null,
    @JsonKey("n")   val name: String? = null,
    @JsonKey("cpi") val competitionId: String? = null,
    @JsonKey("b")   val accountBalance: Int? = null,
    @JsonKey("f")   val iconFileUrl: String? = null,
    @JsonKey("lpc") val linedUpPlayersCount: Int? = null,

    @JsonKey("uc")  val usersCount: Int?,
    @JsonKey("cht") val challengeType: Int,
    @JsonKey("ige") val groupsEnabled: Boolean?
)
