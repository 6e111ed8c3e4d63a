package api.response

import app.annotations.JsonKey
import app.model.LeagueRankingUser

data class LeagueRankingResponse(
        //Name of the league
        @JsonKey("ti")
        var leagueName: String?,
        //Id of the competition
        @JsonKey("cpi")
        var competitionId: String?,
        //True during the second half of the season
        @JsonKey("ish")
        var isSecondHalfOfSeason: Boolean?,
        //Ranked users of the league
        @JsonKey("us")
        var users: List<LeagueRankingUser>,
        @JsonKey("day")
        val currentMatchDay: Int?,
        @JsonKey("shmdn")
        val secondHalfMatchDay: Int?,
        @JsonKey("sn")
        val seasonNumber: String?,
        @JsonKey("il")
        val isLive: Boolean,
        @JsonKey("nd")
        val matchDaysNumber: Int?,
        @JsonKey("lfmd")
        val leagueFirstMatchDay: Int?,
        @JsonKey("ia")
        val isFirstMatchOfTheMatchDayAnalyzed: Boolean?,
)
