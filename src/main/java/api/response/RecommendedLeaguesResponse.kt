/*
 * Gson reads the "it" array of a response into a nullable list of recommended leagues.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.RecommendedLeagueData

data class RecommendedLeaguesResponse(
        @field:SerializedName("it") val leagues: ArrayList<RecommendedLeagueData>?)
