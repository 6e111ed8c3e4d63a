package app.challenge2

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData

/**
 * Fields map from short JSON keys; all are nullable, so callers must handle any value being
 * absent.
 */
data class LorroTecDetailData(

    @JsonKey("b")
    val remainingBudget: Long?,

    @JsonKey("lis")
    val matchDayDate: String?,

    @JsonKey("lp")
    val linedUpPlayers: List<ChallengeSquadPlayerData>?,

    @JsonKey("lt")
    val allowedFormations: List<String>?,

    @JsonKey("plpt")
    val predictedLineupLink: String?,

    @JsonKey("cpi")
    val competitionId: String?,

    @JsonKey("li")
    val leagueId: String?,

    @JsonKey("t")
    val currentFormation: String?
)
