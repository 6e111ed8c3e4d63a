package app.model

import app.annotations.JsonKey

/**
 * Both fields are nullable without defaults, so callers must pass each, even as null.
 */
data class EventType(
    @JsonKey("i")
    var eventTypeId: Int?,
	@JsonKey("ti")
    val eventName: String?
)
