/*
 * League manager decoded by Gson, with its unlock flags.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only name is a var, so it can be edited after decoding.
 */
data class LeagueManager(
	@SerializedName("i")
	val id: String,
	@SerializedName("n")
	var name: String,
	@SerializedName("isu")
	val isUserUnlocked: Boolean?,
	@SerializedName("cbu")
	val canBeUnlocked: Boolean?
)
