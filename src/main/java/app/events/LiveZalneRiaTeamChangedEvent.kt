/*
 * Live event carrying a team's updated season standing; every figure except the team id stays
 * mutable after mapping.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class LiveZalneRiaTeamChangedEvent(

    @SerializedName("tid") val teamId: String?,
    @SerializedName("mc") var playedMatchesCount: Int?,
    @SerializedName("cpl") var competitionPlacement: Int?,
    @SerializedName("cp") var competitionPoints: Long?,
    @SerializedName("gd") var goalDifference: Int?,
    @SerializedName("g") var goalsDuringSeason: Int?

) : LiveEvent()
