package app.model

import app.annotations.JsonKey

data class TeamCenterPlayer (
    @JsonKey("i")
    val id: String?,
    @JsonKey("n")
    val name: String?,
    @JsonKey("p")
    var points: Long?,
    @JsonKey("tid")
    val teamId: String?,
    @JsonKey("lo")
    var lineupOrder: Int?,
    @JsonKey("st")
    var playerMatchDayStatus: Int? = null,
    @JsonKey("mst")
    var matchStatus: Int? = null,
    @JsonKey("mt")
    var matchLiveTime: Int? = null,
    @JsonKey("md")
    val matchDate: String? = null,
    @JsonKey("mi")
    val matchId: String?,
    @JsonKey("k")
    var keyEvents: ArrayList<Int>?,
    @JsonKey("mtd")
    var matchLiveTimeFormatted: String? = null,
    @JsonKey("pos")
    val position: Int?,

    var shouldAnimate: Boolean = false,
    var pointsBeforeUpdate: Long = 0,
    var pointsFromEvent: Int = 0,
    var isPlacementChanged: Boolean = false,
    var oldPosition: Int = -1,
    var newPosition: Int = -1,
    var shouldFadeOut: Boolean = false,
    var newKeyEvent: Int? = null
)
