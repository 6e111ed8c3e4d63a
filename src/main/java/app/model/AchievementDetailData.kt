package app.model

import app.annotations.JsonKey

/**
 * Only type and isAchieved are non-null, so they must be present. The rest may be null.
 */
data class AchievementDetailData(
    @JsonKey("t") val type: Int,
    @JsonKey("n") val name: String?,
    @JsonKey("d") val description: String?,
    @JsonKey("ac") val numberOfTimesAchieved: Int?,
    @JsonKey("ise") val isAchieved: Boolean,
    @JsonKey("er") val earnings: Long?,
    @JsonKey("dt") val dateTime: String?,
    @JsonKey("isrp") val isRepeatable: Boolean?
)
