/*
 * Holds the LorroTec challenge detail payload, parsed by Gson from short JSON keys: remaining
 * budget, match day, lined-up players, formations and competition or league identifiers.
 */
package app.challenge

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData

/**
 * Every field is a nullable val, so callers must handle each value being absent.
 */
data class LorroTecDetailData(

    @SerializedName("b")
    val remainingBudget: Long?,

    @SerializedName("lis")
    val matchDayDate: String?,

    @SerializedName("lp")
    val linedUpPlayers: List<ChallengeSquadPlayerData>?,

    @SerializedName("lt")
    val allowedFormations: List<String>?,

    @SerializedName("plpt")
    val predictedLineupLink: String?,

    @SerializedName("cpi")
    val competitionId: String?,

    @SerializedName("li")
    val leagueId: String?,

    @SerializedName("t")
    val currentFormation: String?
)
