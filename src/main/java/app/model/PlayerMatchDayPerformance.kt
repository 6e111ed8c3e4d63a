package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an instance can be built from any subset of values. The
 * key-events array is compared by reference in the generated equals and hashCode, so copies with
 * equal contents are unequal. currentSeason alone carries no SerializedName.
 */
data class PlayerMatchDayPerformance(
        @SerializedName("day")
        val matchDayNumber: Int? = null,
        @SerializedName("mdsn")
        var matchDayTitle: String? = null,
        @SerializedName("p")
        val playerMatchDayPoints: Int? = null,
        @SerializedName("ap") // average points
        val playerAveragePoints: Int? = null,
        @SerializedName("mp") // match game minutes
        val minutesPlayedDuringMatch: String? = null,
        @SerializedName("md") // match date
        val matchDate: String? = null,
        @SerializedName("t1") // team one id
        val teamOneId: String? = null,
        @SerializedName("t2") // team two id
        val teamTwoId: String? = null,
        @SerializedName("t1g")
        val teamOneGoals: Int? = null,
        @SerializedName("t2g")
        val teamTwoGoals: Int? = null,
        @SerializedName("pt") // player team id
        val playerTeamId: String? = null,
        @SerializedName("k") // player key events
        var arrayPlayerKeyEventsDuringMatchDay: Array<Int?>? = null,
        @SerializedName("st") // player status
        val playerStatusDuringMatchDay: Int? = null,
        @SerializedName("cur")
        val isMatchCurrent: Boolean? = null, // if match is current or not
        @SerializedName("mdst")
        val matchStatus: Int? = null,
        @SerializedName("tp") // total points
        val playerTotalPoints: Int? = null,
        @SerializedName("asp") // average seconds played
        val playerAverageSecondsPlayed: Int? = null,
        var currentSeason: String? = null
)
