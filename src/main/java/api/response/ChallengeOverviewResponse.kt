package api.response

import com.google.gson.annotations.SerializedName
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
        @field:SerializedName("li")
        val challengeLeagueId: String?,
        @field:SerializedName("p")
        val points: Long?,
        @field:SerializedName("pl")
        val placement: Long?,
        @field:SerializedName("ndc")
        val countOfTopMatchDays: Int?,
        @field:SerializedName("mds")
        val matchDays: List<ChallengeMatchDay>?,
        @field:SerializedName("u")
        val challengeManager: ChallengeManager?,
        @field:SerializedName("gi")
        val teamsOverview: List<VersusChallengeTeamDetails>?

)
