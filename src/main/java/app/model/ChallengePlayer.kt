package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, so default the counts and percentage before doing arithmetic.
 */
data class ChallengePlayer(
	@JsonKey("i")
	val id: String?,
	@JsonKey("n")
	val name: String?,
	@JsonKey("tid")
	val teamId: String?,
	@JsonKey("usc")
	val linedUpCount: Int?,
	@JsonKey("p")
	val points: Int?,
	@JsonKey("usp")
	val usedInLineUpPercentage: Int?
)
