package app.events

import app.annotations.JsonKey

/**
 * Not a data class, so equality is by identity; shouldAnimate carries no JSON key.
 */
class LiveMatchStatusChangedEvent(

    @JsonKey("mi") val matchId: String?,
    @JsonKey("st") val matchStatus: Int?,
    var shouldAnimate: Boolean? = false

) : LiveEvent()
