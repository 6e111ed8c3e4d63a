package app.model

import app.annotations.JsonKey

/**
 * Keys "i" and "n" map to id and name; either may be null.
 */
data class ChallengeManager(
    @JsonKey("i") val id: String?,
    @JsonKey("n") val name: String?
)
