package app.model

/**
 * Value is defined by the integer of the raw value.
 * @property MatchDayWins Statistic type for match day wins
 * @property TransferCount Statistic type for a transfer count
 * @property TransferGains Statistic type for transfer gains
 * @property PointsGoalKeeper Statistic type for goal keeper total points
 * @property PointsDefenders Statistic type for defender total points
 * @property PointsMidFielders Statistic type for mid fielders total points
 * @property PointsForwards Statistic type for forwards total points
 * @property MaxMatchDayPoints Statistic type for maximal match day points
 */
enum class StatisticType(val type: Int) {
    /**
     * Codes start at 1, so each is one more than the ordinal. No entry uses code 0.
     */
    MatchDayWins(1),
    TransferCount(2),
    TransferGains(3),
    /**
     * Codes 4 to 7 are the point totals for each position.
     */
    PointsGoalKeeper(4),
    PointsDefenders(5),
    PointsMidFielders(6),
    PointsForwards(7),
    MaxMatchDayPoints(8)
}
