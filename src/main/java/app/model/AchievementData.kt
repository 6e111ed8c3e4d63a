/*
 * Holds one achievement record read from JSON through Gson, whose short keys map onto the Kotlin
 * properties, and gives it a display rank. The nested enum pairs each known achievement with its
 * numeric code. getOrderIndex compares the record's raw type against those codes and turns it into
 * a position from 1 to 42, or -1 when the code is unknown.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The type field is a raw integer rather than an AchievementType, so codes missing from the enum
 * still deserialize and only show up as -1 from getOrderIndex; the last three fields default to
 * null when the constructor call leaves them out.
 */
data class AchievementData(
    @SerializedName("t")
    val type: Int,
    @SerializedName("n")
    val name: String,
    @SerializedName("ac")
    val numberOfTimesAchieved: Int,
    @SerializedName("ise")
    val isAchieved: Boolean,
    @SerializedName("d")
    val description: String? = null,
    @SerializedName("er")
    val earnings: Long? = null,
    @SerializedName("dt")
    val date: String? = null
) {

    /**
     * Branches are checked top to bottom and the first match wins; every enum code is distinct, so
     * at most one branch can match. The returned index always equals the matched constant's
     * ordinal plus one, so a new constant needs its own branch at the same position here to keep
     * the two orders aligned.
     */
    fun getOrderIndex(): Int {
        return when {
            type == AchievementType.MVP.type -> 1
            type == AchievementType.Goals.type -> 2
            // The rank ignores the numeric codes: type 5 (MatchDayWinnerDefault) gets 3 and so
            // ranks ahead of type 1 (MatchDayWinnerBronze), which gets 4.
            type == AchievementType.MatchDayWinnerDefault.type -> 3
            type == AchievementType.MatchDayWinnerBronze.type -> 4
            type == AchievementType.MatchDayWinnerSilver.type -> 5
            type == AchievementType.MatchDayWinnerGold.type -> 6
            type == AchievementType.MatchDayWinnerPlatinum.type -> 7
            type == AchievementType.PlayerScoreDefault.type -> 8
            type == AchievementType.PlayerScoreBronze.type -> 9
            type == AchievementType.PlayerScoreSilver.type -> 10
            type == AchievementType.PlayerScoreGold.type -> 11
            type == AchievementType.MatchDayPointsDefault.type -> 12
            type == AchievementType.MatchDayPointsBronze.type -> 13
            type == AchievementType.MatchDayPointsSilver.type -> 14
            type == AchievementType.MatchDayPointsGold.type -> 15
            type == AchievementType.TransferProfitDefault.type -> 16
            type == AchievementType.TransferProfitBronze.type -> 17
            type == AchievementType.TransferProfitSilver.type -> 18
            type == AchievementType.TransferProfitGold.type -> 19
            type == AchievementType.TransferProfitPlatinum.type -> 20
            type == AchievementType.TeamValueDefault.type -> 21
            type == AchievementType.TeamValueBronze.type -> 22
            type == AchievementType.TeamValueSilver.type -> 23
            type == AchievementType.TeamValueGold.type -> 24
            type == AchievementType.TeamValuePlatinum.type -> 25
            type == AchievementType.TransferPlayersDefault.type -> 26
            type == AchievementType.TransferPlayersBronze.type -> 27
            type == AchievementType.TransferPlayersSilver.type -> 28
            type == AchievementType.TransferPlayersGold.type -> 29
            type == AchievementType.TransferPlayersPlatinum.type -> 30
            type == AchievementType.SeasonPointsBronze.type -> 31
            type == AchievementType.SeasonPointsSilver.type -> 32
            type == AchievementType.SeasonPointsGold.type -> 33
            type == AchievementType.SeasonPointsPlatinum.type -> 34
            type == AchievementType.SeasonPointsEpic.type -> 35
            // Here the codes run the other way round: 2002 maps to 36 and 2001 maps to 37.
            type == AchievementType.SeasonWinnerPlatinum.type -> 36
            type == AchievementType.SeasonWinnerEpic.type -> 37
            type == AchievementType.LeagueDefault.type -> 38
            type == AchievementType.LeagueBronze.type -> 39
            type == AchievementType.LeagueSilver.type -> 40
            type == AchievementType.LeagueGold.type -> 41
            type == AchievementType.Bench.type -> 42
            else -> -1
        }
    }

    /**
     * Codes are grouped by family, and the Default tier usually sits one below Bronze (300, 301,
     * ...). MatchDayWinner instead puts Default at 5, after the tiers 1 to 4, and SeasonPoints has
     * no Default at all.
     */
    enum class AchievementType(val type: Int) {
        MVP(5001),
        Goals(7502),
        MatchDayWinnerDefault(5),
        MatchDayWinnerBronze(1),
        MatchDayWinnerSilver(2),
        MatchDayWinnerGold(3),
        MatchDayWinnerPlatinum(4),
        PlayerScoreDefault(300),
        PlayerScoreBronze(301),
        PlayerScoreSilver(302),
        PlayerScoreGold(303),
        MatchDayPointsDefault(100),
        MatchDayPointsBronze(101),
        MatchDayPointsSilver(102),
        MatchDayPointsGold(103),
        TransferProfitDefault(700),
        TransferProfitBronze(701),
        TransferProfitSilver(702),
        TransferProfitGold(703),
        TransferProfitPlatinum(704),
        TeamValueDefault(400),
        TeamValueBronze(401),
        TeamValueSilver(402),
        TeamValueGold(403),
        TeamValuePlatinum(404),
        TransferPlayersDefault(500),
        TransferPlayersBronze(501),
        TransferPlayersSilver(502),
        TransferPlayersGold(503),
        TransferPlayersPlatinum(504),
        SeasonPointsBronze(200),
        SeasonPointsSilver(201),
        SeasonPointsGold(202),
        SeasonPointsPlatinum(203),
        SeasonPointsEpic(204),
        SeasonWinnerPlatinum(2002),
        SeasonWinnerEpic(2001),
        LeagueDefault(600),
        LeagueBronze(601),
        LeagueSilver(602),
        LeagueGold(603),
        Bench(3000)
    }
}
