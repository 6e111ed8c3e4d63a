package app.model

import app.annotations.JsonKey

/**
 * value is a var and may be null, while title cannot be reassigned.
 */
data class VersusChallengeStatistic(
    @field:JsonKey("ti") val title: String?,

    @field:JsonKey("v") var value: Long?
)
