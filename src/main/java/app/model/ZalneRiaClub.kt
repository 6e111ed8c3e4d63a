package app.model

import com.google.gson.annotations.SerializedName

/**
 * Fields under a SerializedName map the short keys and may be null; the rest hold animation state and
 * start at their defaults, with positions at -1.
 */
data class ZalneRiaClub(
    @SerializedName("tid")
    var teamId: String?,

    @SerializedName("tn")
    val teamName: String?,

    @SerializedName("mc")
    var playedMatchesCount: Int?,

    @SerializedName("gd")
    var goalDifference: Int?,

    @SerializedName("cp")
    var competitionPoints: Long?,

    @SerializedName("cpl")
    var competitionPlacement: Int?,

    @SerializedName("pcpl")
    var previousCompetitionPlacement: Int?,

    var shouldAnimate: Boolean = false,

    var pointsBeforeUpdate: Long = 0L,

    var pointsFromEvent: Int = 0,

    var isPlacementChanged: Boolean = false,

    var oldPosition: Int = -1,
    var newPosition: Int = -1,

    var shouldFadeOut: Boolean = false
)
