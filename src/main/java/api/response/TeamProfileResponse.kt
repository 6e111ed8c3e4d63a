package api.response

import app.model.LineupPlayer
import app.annotations.c_2

/**
 * All fields are nullable. teamValue is a Long, so it can hold values beyond the Int range used by
 * the counts.
 */
data class TeamProfileResponse(
    @c_2("tid")
    val teamId: String?,
    @c_2("tn")
    val teamName: String?,
    @c_2("pl")
    val placement: Int?,
    @c_2("p")
    val points: Int?,
    @c_2("tv")
    val teamValue: Long?,
    @c_2("tw")
    val matchesWon: Int?,
    @c_2("td")
    val matchesDraw: Int?,
    @c_2("tl")
    val matchesLost: Int?,
    @c_2("it")
    val players: ArrayList<LineupPlayer>?,
    @c_2("avpcl")
    val predictedLineUpAvailable: Boolean?
)
