package app.model

import app.annotations.JsonKey

/**
 * All fields are nullable. The lis key is shared with CompetitionConfiguration.
 */
data class RecommendedChallengeData(
    @JsonKey("ch")
    val challengeId: String?,
    @JsonKey("fo")
    val organizerImageUrl: String?,
    @JsonKey("fb")
    val backgroundUrl: String?,
    @JsonKey("lis")
    val startDate: String?
)
