/*
 * Groups a challenge league's match-day rankings (top managers, favorites and most popular player
 * picks), which Gson maps from short keys.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeTopManager
import app.model.ChallengePlayer

data class ChallengeMatchDayRankingResponse(
    @SerializedName("li") val challengeLeagueId: String?,
    @SerializedName("tom") val topManagers: List<ChallengeTopManager>?,
    @SerializedName("fm") val favorites: List<ChallengeTopManager>?,
    @SerializedName("fp") val mostPopularPicks: List<ChallengePlayer>?
)
