package api.response

import app.annotations.JsonKey
import app.model.ChallengeManager
import app.model.ChallengeMatchDay
import com.jalnetix.bundesliga.data.VersusChallengeTeamDetails

/**
 * Challenge overview response.
 *
 * @property challengeLeagueId Id of the league this challenge belongs to.
 * @property points Points earned
 * @property placement Rank in league
 * @property countOfTopMatchDays Count of top match days
 * @property matchDays Matchdays for this challenge
 * @property challengeManager Manager of this challenge
 * @property teamsOverview Overview of teams in challenge
 */
data class ChallengeOverviewResponse(
        @field:JsonKey("li")
        val challengeLeagueId: String?,
        @field:JsonKey("p")
        val points: Long?,
        @field:JsonKey("pl")
        val placement: Long?,
        @field:JsonKey("ndc")
        val countOfTopMatchDays: Int?,
        @field:JsonKey("mds")
        val matchDays: List<ChallengeMatchDay>?,
        @field:JsonKey("u")
        val challengeManager: ChallengeManager?,
        @field:JsonKey("gi")
        val teamsOverview: List<VersusChallengeTeamDetails>?

)
