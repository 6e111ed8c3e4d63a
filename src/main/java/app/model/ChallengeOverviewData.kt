/*
 * Challenge overview decoded by Gson from short JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only type is non-nullable, and every other field may be null.
 */
data class ChallengeOverviewData(
	@SerializedName("ch")
	val challengeId: String?,
	@SerializedName("cpi")
	val competitionId: String?,
	@SerializedName("fo")
	val organizerImageUrl: String?,
	@SerializedName("fb")
	val challengeBackgroundImageUrl: String?,
	@SerializedName("lis")
	val liveMatchDayStartTime: String?,
	@SerializedName("t")
	val type: Int
)
