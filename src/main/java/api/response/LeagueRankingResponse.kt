package api.response

import com.google.gson.annotations.SerializedName
import app.model.LeagueRankingUser

data class LeagueRankingResponse(
        //Name of the league
        @SerializedName("ti")
        var leagueName: String?,
        //Id of the competition
        @SerializedName("cpi")
        var competitionId: String?,
        //True during the second half of the season
        @SerializedName("ish")
        var isSecondHalfOfSeason: Boolean?,
        //Ranked users of the league
        @SerializedName("us")
        var users: List<LeagueRankingUser>,
        @SerializedName("day")
        val currentMatchDay: Int?,
        @SerializedName("shmdn")
        val secondHalfMatchDay: Int?,
        @SerializedName("sn")
        val seasonNumber: String?,
        @SerializedName("il")
        val isLive: Boolean,
        @SerializedName("nd")
        val matchDaysNumber: Int?,
        @SerializedName("lfmd")
        val leagueFirstMatchDay: Int?,
        @SerializedName("ia")
        val isFirstMatchOfTheMatchDayAnalyzed: Boolean?,
)
