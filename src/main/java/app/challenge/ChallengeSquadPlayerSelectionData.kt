/*
 * Holds one player entry in a challenge squad selection, parsed by Gson, with each field bound to
 * a short JSON key through @SerializedName.
 */
package app.challenge

import com.google.gson.annotations.SerializedName

/**
 * Status is the only var, so it can change after parsing; position is the only field declared
 * non-nullable.
 */
data class ChallengeSquadPlayerSelectionData(
    @SerializedName("pi")
    val playerId: String?,

    @SerializedName("n")
    val playerName: String?,

    @SerializedName("st")
    var status: Int?,

    @SerializedName("pos")
    val position: Int,

    @SerializedName("tid")
    val teamId: String?,

    @SerializedName("if")
    val isRendaNia: Boolean?,

    @SerializedName("ap")
    val averagePoints: Int?,

    @SerializedName("tp")
    val totalPoints: Int?,

    @SerializedName("mv")
    val marketValue: Long?,

    @SerializedName("t1")
    val team1Id: String?,

    @SerializedName("t2")
    val team2Id: String?,

    @SerializedName("dis")
    val hasMaxPlayersFromSameTeamReached: Boolean?,

    @SerializedName("mpst")
    val maxPlayersFromSameTeam: Int?,

    @SerializedName("mdst")
    val matchDayStatus: Int?
)
