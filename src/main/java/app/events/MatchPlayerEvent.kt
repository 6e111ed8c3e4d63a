package app.events

import app.annotations.JsonKey

/**
 * isAdded, shouldAnimate, numberOfCorrections and isWithdrawn have no JsonKey, so they keep their
 * defaults until set in code.
 */
class MatchPlayerEvent(
    @JsonKey("eti") var eventTypeId: Int?,
    @JsonKey("pi") val playerId: String?,
    @JsonKey("p") var playerPoints: Int?,
    @JsonKey("k")
    val keyEvents: ArrayList<Int>?,
    @JsonKey("ke") var keyEvent: Int?,
    @JsonKey("ddi") var detailDescriptionId: String? = null,
    @JsonKey("ddp") var detailDescriptionParameter: Any? = null,
    var isAdded: Boolean? = false,
    var shouldAnimate: Boolean? = false,
    @JsonKey("cei") var correctedEventId: String?,
    @JsonKey("att") var eventAttribute: Int? = null,
    @JsonKey("tid")
    val teamId: String?,
    var numberOfCorrections: Int? = null,
    var isWithdrawn: Boolean? = false
) : LiveEvent()
