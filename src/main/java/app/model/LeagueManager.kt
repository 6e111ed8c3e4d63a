package app.model

import app.annotations.JsonKey

/**
 * name is the only mutable field; id and name must always be present.
 */
data class LeagueManager(
	@JsonKey("i")
	val id: String,
	@JsonKey("n")
	var name: String,
	@JsonKey("isu")
	val isUserUnlocked: Boolean?,
	@JsonKey("cbu")
	val canBeUnlocked: Boolean?
)
