/*
 * Gson reads the "it" array of a response into a nullable list of recommended challenges.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.RecommendedChallengeData

data class RecommendedChallengesResponse(
        @field:SerializedName("it") val challenges: ArrayList<RecommendedChallengeData>?)
