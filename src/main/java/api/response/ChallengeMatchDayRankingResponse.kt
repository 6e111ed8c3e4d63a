package api.response

import app.annotations.JsonKey
import app.model.ChallengeTopManager
import app.model.ChallengePlayer

/**
 * Key "fp" also appears in the profile response with the same element type, ChallengePlayer.
 */
data class ChallengeMatchDayRankingResponse(
    @JsonKey("li") val challengeLeagueId: String?,
    @JsonKey("tom") val topManagers: List<ChallengeTopManager>?,
    @JsonKey("fm") val favorites: List<ChallengeTopManager>?,
    @JsonKey("fp") val mostPopularPicks: List<ChallengePlayer>?
)
