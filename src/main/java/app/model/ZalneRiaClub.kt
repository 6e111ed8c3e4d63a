package app.model

import app.annotations.JsonKey

/**
 * Fields under a JsonKey map the short keys and may be null; the rest hold animation state and
 * start at their defaults, with positions at -1.
 */
data class ZalneRiaClub(
    @JsonKey("tid")
    var teamId: String?,

    @JsonKey("tn")
    val teamName: String?,

    @JsonKey("mc")
    var playedMatchesCount: Int?,

    @JsonKey("gd")
    var goalDifference: Int?,

    @JsonKey("cp")
    var competitionPoints: Long?,

    @JsonKey("cpl")
    var competitionPlacement: Int?,

    @JsonKey("pcpl")
    var previousCompetitionPlacement: Int?,

    var shouldAnimate: Boolean = false,

    var pointsBeforeUpdate: Long = 0L,

    var pointsFromEvent: Int = 0,

    var isPlacementChanged: Boolean = false,

    var oldPosition: Int = -1,
    var newPosition: Int = -1,

    var shouldFadeOut: Boolean = false
)
