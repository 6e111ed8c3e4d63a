package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, so callers must null-check each one, including id.
 */
data class Manager (
    @JsonKey("i")
    val id: String?,
    @JsonKey("mdp")
    var matchDayPoints: Long?,
    @JsonKey("pa")
    val allowedToReceivePoints: Boolean?,
    @JsonKey("lp")
    val linedUpPlayerIds: ArrayList<String>?,
)
