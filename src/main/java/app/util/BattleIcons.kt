/*
 * Maps the integer statistic type codes from StatisticType to the drawable resources used for
 * battle icons and their gradient backgrounds.
 */
package app.util

import app.model.StatisticType
import com.jalnetix.bundesliga.R

object BattleIcons {

    /**
     * Returns null for any code other than the seven listed, so callers must handle a missing
     * icon.
     */
    fun iconForType(type: Int): Int? = when (type) {
        StatisticType.MatchDayWins.type -> R.drawable.ic_battle_matchday_master
        StatisticType.TransferCount.type -> R.drawable.ic_battle_transfer_king
        StatisticType.PointsGoalKeeper.type -> R.drawable.ic_battle_shot_stopper
        StatisticType.PointsDefenders.type -> R.drawable.ic_battle_defensive_dynamo
        StatisticType.PointsMidFielders.type -> R.drawable.ic_battle_midfield_maestro
        StatisticType.PointsForwards.type -> R.drawable.ic_battle_star_striker
        StatisticType.MaxMatchDayPoints.type -> R.drawable.ic_battle_points_prodigy
        else -> null
    }

    /**
     * Never returns null: unknown codes fall through to purple, and so do the four position-based
     * points types, such as PointsForwards.
     */
    fun backgroundForType(type: Int): Int = when (type) {
        StatisticType.MatchDayWins.type,
        StatisticType.MaxMatchDayPoints.type -> R.drawable.bg_gradient_battle_yellow
        StatisticType.TransferCount.type -> R.drawable.bg_gradient_battle_blue
        else -> R.drawable.bg_gradient_battle_purple
    }
}
