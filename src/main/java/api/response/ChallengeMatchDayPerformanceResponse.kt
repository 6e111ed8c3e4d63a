/*
 * Carries one manager's result for a single match day, which Gson decodes from abbreviated keys.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ChallengeManager
import app.model.MyElevenPlayerItem

/**
 * Every property is nullable, so callers must handle any key the payload omits.
 */
data class ChallengeMatchDayPerformanceResponse(
    @SerializedName("li") val challengeLeagueId: String?,
    @SerializedName("p") val points : Long?,
    @SerializedName("pl") val placement : Long?,
    @SerializedName("top") val topPlacementPercentage : Float?,
    @SerializedName("u") val challengeManager: ChallengeManager?,
    @SerializedName("lp") val lineUpPlayers : List<MyElevenPlayerItem>?
)
