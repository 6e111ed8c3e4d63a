/*
 * League summary decoded by Gson, optionally linked to a challenge and a competition.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only leagueId is non-nullable.
 */
data class LeagueDataV4(
	@SerializedName("id")
	val leagueId: String,
	@SerializedName("ch")
	val challengeId: String?,
	@SerializedName("cht")
	val challengeType: Int?,
	@SerializedName("cpi")
	val competitionId: String?,
	@SerializedName("name")
	val name: String?
)
