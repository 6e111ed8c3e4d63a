/*
 * Gson-mapped payload carrying the league list and a separate recommended league list, both
 * nullable.
 */
package api.response

import app.model.GameLeagueData
import com.google.gson.annotations.SerializedName

data class GameLeaguesListResponse(
    @SerializedName("it") var leaguesList: List<GameLeagueData>?,
    @SerializedName("rml") var recommendedLeaguesList: List<GameLeagueData>?
)
