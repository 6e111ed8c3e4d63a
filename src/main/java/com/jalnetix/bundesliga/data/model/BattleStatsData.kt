/*
 * Describes one battle statistic, read from JSON under single-letter keys and passable as a
 * Parcelable, with an optional user attached.
 */
package com.jalnetix.bundesliga.data.model

import android.os.Parcelable
import app.model.StatisticType as BattleStatType
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BattleStatsData(
    @SerializedName("t")
    val type: Int,
    @SerializedName("n")
    val name: String,
    @SerializedName("d")
    val description: String,
    @SerializedName("u")
    val user: BattleUserData?
) : Parcelable {

    /**
     * Maps type to a display rank. For example, MaxMatchDayPoints gives 2, ahead of TransferCount
     * at 3, and any unlisted type gives 0.
     */
    fun getOrderIndex(): Int {
        return when (type) {
            BattleStatType.MatchDayWins.type -> 1
            BattleStatType.TransferCount.type -> 3
            BattleStatType.PointsGoalKeeper.type -> 4
            BattleStatType.PointsDefenders.type -> 5
            BattleStatType.PointsMidFielders.type -> 6
            BattleStatType.PointsForwards.type -> 7
            BattleStatType.MaxMatchDayPoints.type -> 2
            else -> 0
        }
    }
}
