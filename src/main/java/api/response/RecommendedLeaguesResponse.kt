package api.response

import app.annotations.JsonKey
import app.model.RecommendedLeagueData

/**
 * A missing "it" key yields null, not an empty list.
 */
data class RecommendedLeaguesResponse(
        @field:JsonKey("it") val leagues: ArrayList<RecommendedLeagueData>?)
