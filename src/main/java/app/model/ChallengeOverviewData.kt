package app.model

import app.annotations.JsonKey

/**
 * type is non-null, so every payload must carry key "t"; other fields may be absent.
 */
data class ChallengeOverviewData(
	@JsonKey("ch")
	val challengeId: String?,
	@JsonKey("cpi")
	val competitionId: String?,
	@JsonKey("fo")
	val organizerImageUrl: String?,
	@JsonKey("fb")
	val challengeBackgroundImageUrl: String?,
	@JsonKey("lis")
	val liveMatchDayStartTime: String?,
	@JsonKey("t")
	val type: Int
)
