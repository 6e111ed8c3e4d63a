package app.events

import app.annotations.JsonKey
import java.io.Serializable

/**
 * Base for all live events; every field is nullable, so payloads may omit any key.
 */
open class LiveEvent(

    @JsonKey("ei") var eventId: String? = null,

    @JsonKey("t") var payloadType: Int? = null,

    @JsonKey("mt") val matchTime: Int? = null

) : Serializable
