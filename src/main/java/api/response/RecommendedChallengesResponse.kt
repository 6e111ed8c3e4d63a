package api.response

import app.annotations.JsonKey
import app.model.RecommendedChallengeData

/**
 * A missing "it" key yields null, not an empty list.
 */
data class RecommendedChallengesResponse(
        @field:JsonKey("it") val challenges: ArrayList<RecommendedChallengeData>?)
