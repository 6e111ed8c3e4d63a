package api.request

import app.annotations.JsonKey

/**
 * Both ids default to null, so either one can be given alone.
 */
data class BelveTroRequest(
    @JsonKey("pi") val playerId: String? = null,
    @JsonKey("gid") val teamId: String? = null
)
