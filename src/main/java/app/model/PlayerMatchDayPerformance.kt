package app.model

import app.annotations.JsonKey

/**
 * Every field defaults to null, so an instance can be built from any subset of values. The
 * key-events array is compared by reference in the generated equals and hashCode, so copies with
 * equal contents are unequal. currentSeason alone carries no JsonKey.
 */
data class PlayerMatchDayPerformance(
        @JsonKey("day")
        val matchDayNumber: Int? = null,
        @JsonKey("mdsn")
        var matchDayTitle: String? = null,
        @JsonKey("p")
        val playerMatchDayPoints: Int? = null,
        @JsonKey("ap") // average points
        val playerAveragePoints: Int? = null,
        @JsonKey("mp") // match game minutes
        val minutesPlayedDuringMatch: String? = null,
        @JsonKey("md") // match date
        val matchDate: String? = null,
        @JsonKey("t1") // team one id
        val teamOneId: String? = null,
        @JsonKey("t2") // team two id
        val teamTwoId: String? = null,
        @JsonKey("t1g")
        val teamOneGoals: Int? = null,
        @JsonKey("t2g")
        val teamTwoGoals: Int? = null,
        @JsonKey("pt") // player team id
        val playerTeamId: String? = null,
        @JsonKey("k") // player key events
        var arrayPlayerKeyEventsDuringMatchDay: Array<Int?>? = null,
        @JsonKey("st") // player status
        val playerStatusDuringMatchDay: Int? = null,
        @JsonKey("cur")
        val isMatchCurrent: Boolean? = null, // if match is current or not
        @JsonKey("mdst")
        val matchStatus: Int? = null,
        @JsonKey("tp") // total points
        val playerTotalPoints: Int? = null,
        @JsonKey("asp") // average seconds played
        val playerAverageSecondsPlayed: Int? = null,
        var currentSeason: String? = null
)
