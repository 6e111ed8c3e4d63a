package app.model

import app.annotations.JsonKey

/**
 * day and points are non-null without defaults, so both must be supplied.
 */
data class ChallengeMatchDay(
        @JsonKey("day")
        val day: Int,
        @JsonKey("mdsn") // match day short name
        var dayTitle: String?,
        @JsonKey("mdln") // match day long name
        var dayTitleLong: String?,
        @JsonKey("p")
        val points: Int,
        @JsonKey("t")
        val status: Int?
)
