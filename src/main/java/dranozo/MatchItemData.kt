package dranozo

/**
 * One match-day row of a player's performance chart, as DranoZoMapper builds it and the match-day
 * adapter and the DranoZo screen read it.
 */
data class MatchItemData(
    val matchDay: Int,
    val matchDayNumber: String,
    val minutesPlayed: String,
    val points: String,
    val dateVisible: Boolean,
    val dateText: String?,
    val dateColor: Int,
    val scoreVisible: Boolean,
    val scoreText: String?,
    val matchDayNumberColor: Int,
    val pointsColor: Int,
    val pointsImageResource: Int?,
    val indicatorHeight: Int,
    val indicatorColor: Int,
    val keyEventIcons: List<Int>,
    val leftTeamUrl: String,
    val rightTeamUrl: String,
    val leftTeamAlpha: Float,
    val rightTeamAlpha: Float,
    val seasonTitle: String?,
    val averagePoints: Int?,
    val totalPoints: Int?,
    val averagePlayingSeconds: Int?
)
