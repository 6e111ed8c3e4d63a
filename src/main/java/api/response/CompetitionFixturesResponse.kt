package api.response

import app.model.CompetitionFixtureMatchDay as CompetitionMatchDay
import app.annotations.c_2

/**
 * Both fields are nullable, so callers must handle a missing match day or fixture list.
 */
data class CompetitionFixturesResponse(
    @c_2("day")
    val currentMatchDay: Int?,
    @c_2("it")
    val competitionFixtureMatchDays: List<CompetitionMatchDay>?
)
