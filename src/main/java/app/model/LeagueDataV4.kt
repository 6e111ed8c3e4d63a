package app.model

import app.annotations.JsonKey

/**
 * Keys are short wire names; only leagueId must be present, others may be null.
 */
data class LeagueDataV4(
	@JsonKey("id")
	val leagueId: String,
	@JsonKey("ch")
	val challengeId: String?,
	@JsonKey("cht")
	val challengeType: Int?,
	@JsonKey("cpi")
	val competitionId: String?,
	@JsonKey("name")
	val name: String?
)
