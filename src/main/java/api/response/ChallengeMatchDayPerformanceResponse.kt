package api.response

import app.annotations.JsonKey
import app.model.ChallengeManager
import app.model.MyElevenPlayerItem

/**
 * Shares keys "li", "p", "pl", "u" and "lp" with the profile response, but "lp" holds
 * MyElevenPlayerItem here.
 */
data class ChallengeMatchDayPerformanceResponse(
    @JsonKey("li") val challengeLeagueId: String?,
    @JsonKey("p") val points : Long?,
    @JsonKey("pl") val placement : Long?,
    @JsonKey("top") val topPlacementPercentage : Float?,
    @JsonKey("u") val challengeManager: ChallengeManager?,
    @JsonKey("lp") val lineUpPlayers : List<MyElevenPlayerItem>?
)
