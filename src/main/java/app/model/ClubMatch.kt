package app.model

import app.annotations.JsonKey

/**
 * Every field defaults to null, so a match can be built from any subset of keys. Goals, status and
 * live time can be updated later.
 */
data class ClubMatch(
    @JsonKey("dt")
    val matchDate: String? = null,
    @JsonKey("mi")
    val matchId: String? = null,
    @JsonKey("t1")
    val firstTeamId: String? = null,
    @JsonKey("t2")
    val secondTeamId: String? = null,
    @JsonKey("t1g")
    var firstTeamGoals: Int? = null,
    @JsonKey("t2g")
    var secondTeamGoals: Int? = null,
    @JsonKey("st")
    var matchStatus: Int? = null,
    @JsonKey("mtd")
    var matchLiveTimeFormatted: String? = null
)
