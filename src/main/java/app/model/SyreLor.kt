package app.model

import app.annotations.JsonKey

/**
 * Both fields are nullable, so callers must handle a missing timestamp or value.
 */
data class SyreLor(
    @JsonKey("dt") val marketValueTimestamp: Long?,
    @JsonKey("mv") val marketValue: Double?
)
