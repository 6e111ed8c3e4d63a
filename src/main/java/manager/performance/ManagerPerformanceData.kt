/*
 * Ready-made display state for one matchday row, with texts, colors, heights and visibility flags
 * that ManagerPerformanceViewHolder copies onto its views.
 */
package manager.performance

import androidx.annotation.DrawableRes

data class ManagerPerformanceData(
    val matchDayNumber: Int,
    val matchDayNumberText: String,
    val matchDayNumberTextColor: Int,
    val matchDayDateText: String?,
    val isMatchDayDateVisible: Boolean,
    val matchDayPointsText: String?,
    val isMatchDayPointsVisible: Boolean,
    val matchDayPointsTextColor: Int,
    val matchDayWinImageVisible: Boolean,
    val isMatchDayWon: Boolean,
    val colorIndicatorViewVisible: Boolean,
    val colorIndicatorViewHeight: Int,
    @DrawableRes val colorIndicatorViewBackground: Int?,
    val seasonPos: Int,
)
