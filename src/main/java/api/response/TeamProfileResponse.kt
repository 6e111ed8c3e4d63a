/*
 * Carries one team's profile as Gson parses it: identity, table placement, points, team value,
 * won/drawn/lost counts, its lineup players and whether a predicted lineup is offered.
 */
package api.response

import app.model.LineupPlayer
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so each absent JSON key leaves a null; team value is a Long while
 * placement, points and the match counts are Int.
 */
data class TeamProfileResponse(
    @SerializedName("tid")
    val teamId: String?,
    @SerializedName("tn")
    val teamName: String?,
    @SerializedName("pl")
    val placement: Int?,
    @SerializedName("p")
    val points: Int?,
    @SerializedName("tv")
    val teamValue: Long?,
    @SerializedName("tw")
    val matchesWon: Int?,
    @SerializedName("td")
    val matchesDraw: Int?,
    @SerializedName("tl")
    val matchesLost: Int?,
    @SerializedName("it")
    val players: ArrayList<LineupPlayer>?,
    @SerializedName("avpcl")
    val predictedLineUpAvailable: Boolean?
)
