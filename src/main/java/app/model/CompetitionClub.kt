package app.model

import app.annotations.JsonKey

/**
 * represents a team in a competition
 */
data class CompetitionClub(
    @JsonKey("i")
    var teamId: String?,
    @JsonKey("n")
    val teamName: String?,
    @JsonKey("p")
    var kickbaseMatchDayPoints: Long?
)
