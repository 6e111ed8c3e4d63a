package api.response

import app.model.LeagueManager
import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.BattleStatsData

data class LeagueOverviewResponse(
        // Id of the league.
        @SerializedName("i") val leagueId: String?,
        // Name of the league.
        @SerializedName("lnm") val leagueName: String?,
        // ID of the competition.
        @SerializedName("cpi") val competitionId: String?,
        // Name of the competition.
        @SerializedName("cpn") val competitionName: String?,
        // The start date of the league.
        @SerializedName("dt") val leagueStartDate: String?,
        // True, if the league got resetted.
        @SerializedName("isr") val isLeagueResetted: Boolean?,
        // The amount of managers in this league.
        @SerializedName("mgc") val managerCount: Int?,
        // The managerIds.
        @SerializedName("mid") val managerIds: ArrayList<String>?,
        // Gameplay mode.
        @SerializedName("gpm") val gameplayMode: Int?,
        // Starting budget.
        @SerializedName("b") val startingBudget: Double?,
        // Max players per user.
        @SerializedName("mppu") val maxPlayersPerUser: Int?,
        // Max players from the same team.
        @SerializedName("mpst") val maxPlayersFromSameTeam: Int?,
        // Indicates, if achievement bonus is disabled.
        @SerializedName("amd") val achievementBonusDisabled: Boolean?,
        // Indicates, if the league is public.
        @SerializedName("isp") val isLeaguePublic: Boolean?,
        // Max. number of managers in the league.
        @SerializedName("mgm") val maximumNumberOfManagers: Int,
        // League description.
        @SerializedName("d") val leagueDescription: String?,
        // Indicates, if the user is member of this league.
        @SerializedName("ism") val isMemberOfLeague: Boolean,
        // Indicates, if the user is admin.
        @SerializedName("adm") val isAdmin: Boolean,
        // The battles.
        @SerializedName("btls") val battles: List<BattleStatsData>?,
        // The managers.
        @SerializedName("us") val managers: List<LeagueManager>?
)
