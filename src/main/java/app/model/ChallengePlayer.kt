/*
 * Per-player challenge statistics decoded by Gson from short JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The numeric stats are nullable, so an absent value stays distinct from zero.
 */
data class ChallengePlayer(
	@SerializedName("i")
	val id: String?,
	@SerializedName("n")
	val name: String?,
	@SerializedName("tid")
	val teamId: String?,
	@SerializedName("usc")
	val linedUpCount: Int?,
	@SerializedName("p")
	val points: Int?,
	@SerializedName("usp")
	val usedInLineUpPercentage: Int?
)
