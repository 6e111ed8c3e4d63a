package app.events

import app.annotations.JsonKey

/**
 * Both fields are nullable, so consumers must handle either being absent.
 */
data class LiveMatchTimeChangedEvent(
    @JsonKey("mi") val matchId: String?,
    @JsonKey("mtd") val matchTimeDate: String?
) : LiveEvent()
