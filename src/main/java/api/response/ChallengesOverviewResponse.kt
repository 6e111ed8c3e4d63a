/*
 * Gson-mapped reply that wraps a list of challenge overview entries under the JSON key "it".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeOverviewData

data class ChallengesOverviewResponse(
    @SerializedName("it")
    val challengeItems:List<ChallengeOverviewData>
)
