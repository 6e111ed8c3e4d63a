package api.response

import app.annotations.JsonKey
import app.model.CompetitionData

/**
 * Competitions is internal, so only code in this module can read it.
 */
data class AllCompetitionsResponse(
    @JsonKey("it")
    internal val competitions: ArrayList<CompetitionData>)
