package app.challenge2

import app.annotations.JsonKey

/**
 * Only position is non-nullable; the other fields may be null. status alone is a var, so it can
 * change after the object is built.
 */
data class ChallengeSquadPlayerSelectionData(
    @JsonKey("pi")
    val playerId: String?,

    @JsonKey("n")
    val playerName: String?,

    @JsonKey("st")
    var status: Int?,

    @JsonKey("pos")
    val position: Int,

    @JsonKey("tid")
    val teamId: String?,

    @JsonKey("if")
    val isRendaNia: Boolean?,

    @JsonKey("ap")
    val averagePoints: Int?,

    @JsonKey("tp")
    val totalPoints: Int?,

    @JsonKey("mv")
    val marketValue: Long?,

    @JsonKey("t1")
    val team1Id: String?,

    @JsonKey("t2")
    val team2Id: String?,

    @JsonKey("dis")
    val hasMaxPlayersFromSameTeamReached: Boolean?,

    @JsonKey("mpst")
    val maxPlayersFromSameTeam: Int?,

    @JsonKey("mdst")
    val matchDayStatus: Int?
)
