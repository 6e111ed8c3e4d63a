package api.response

import app.annotations.JsonKey
import app.model.ChallengeManager
import app.model.ChallengeMatchDay
import app.model.ChallengePlayer
import app.model.TeamCenterPlayer

/**
 * Every field is nullable, so a payload missing any short key still builds this object. Callers
 * must null-check each value before use.
 */
data class ChallengeManagerProfileResponse(
    @JsonKey("p") val points: Long?,
    @JsonKey("pl") val placement: Long?,
    @JsonKey("t") val challengeType: Int?,
    @JsonKey("li") val challengeLeagueId: String?,
    @JsonKey("mds") val matchDays: List<ChallengeMatchDay>?,
    @JsonKey("fp") val bestPlayers: List<ChallengePlayer>?,
    @JsonKey("lp") val lineUpPlayers: ArrayList<TeamCenterPlayer>?,
    @JsonKey("u") val challengeManager: ChallengeManager?,
    @JsonKey("ifa") val isFavorite: Boolean?,
    @JsonKey("il") val isLive: Boolean?
)
