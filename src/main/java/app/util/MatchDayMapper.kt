/*
 * Converts a manager's match-day performances into ManagerPerformanceData rows. mapMatchDays reads
 * the clock once and passes each non-null entry to mapMatchDay with the same time. mapMatchDay
 * uses the points and the date to decide whether a row shows its points or its date, and sizes an
 * indicator bar in proportion to the points.
 */
package app.util

import app.model.ManagerMatchDayPerformance
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import manager.performance.ManagerPerformanceData
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.roundToInt

object MatchDayMapper {

    fun mapMatchDays(
        rawData: List<ManagerMatchDayPerformance?>?,
    ): List<ManagerPerformanceData> {

        val context = App.instance
        val nowTime = LocalDateTime.now()

        return rawData?.mapNotNull { matchDay ->
            matchDay?.let { mapMatchDay(context, it, nowTime) }
        }.orEmpty()
    }

    fun mapMatchDay(
        context: App,
        matchDay: ManagerMatchDayPerformance,
        currentTime: LocalDateTime
    ): ManagerPerformanceData {

        val label = String.format(
            Locale.getDefault(),
            context.getString(R.string.matchday_number__short),
            matchDay.matchDayNumber
        )

        val instantZonedDateTime = matchDay.date?.parseInstantZoned()
        // only a match day with a date can be upcoming
        val isDateBeforeCurrentDate = matchDay.date != null && !instantZonedDateTime?.toLocalDateTime().isBeforeDate(currentTime)

        val colorRes = context.resolveColor(
            if (matchDay.points != null && !isDateBeforeCurrentDate) {
                R.color.kb4_primary
            } else {
                R.color.kb4_secondary
            }
        )

        val labelText: String?
        val labelColor: Int
        val labelBold: Boolean
        val subtitle: String?
        val subtitleEnabled: Boolean

        // Points win over the date when they are non-null and the flag is false: the row shows
        // them bold in their points colour and hides the date. Otherwise it shows the formatted
        // date, which stays null when there is no date.
        if (matchDay.points != null && !isDateBeforeCurrentDate) {
            labelText = matchDay.points.toString()
            subtitle = null
            subtitleEnabled = false
            labelColor = context.getMatchPointsColor(matchDay.points.toLong())
            labelBold = true
        } else {
            subtitle = matchDay.date?.let {
                formatWithPattern(context, it, pattern = "MMM. d")
            }
            labelText = null
            subtitleEnabled = true
            labelColor = 0
            labelBold = false
        }

        val isWon = matchDay.matchDayWon

        // A current match day shows the bar even when the flag is true, as long as it has points.
        val shouldShowChart = matchDay.points != null && (!isDateBeforeCurrentDate || matchDay.isCurrent)
        val barWidthDp = 0.16f
        val barWidthMinimumDp = 1.5f
        val barHeight = if (shouldShowChart) {
            val maxBarMaxHeight = context.getDimenPixelSize(R.dimen.performance_day_chart_height)
            val barWidth = context.dpToPxFloat(barWidthDp)
            val barWidthMinimum = context.dpToPxFloat(barWidthMinimumDp)

            run {
                // Height grows linearly with points and is clamped between the minimum and the
                // chart height. With a factor of 0.32 px, 50 points give 16 px, and negative or
                // tiny scores land on the minimum. coerceIn throws if the minimum exceeds the
                // chart height.
                val rawHeight = matchDay.points * barWidth
                val clampedHeight = rawHeight.coerceIn(barWidthMinimum, maxBarMaxHeight.toFloat())
                clampedHeight.roundToInt()
            }
        } else 0
        // Zero and negative points get a line icon in place of a plain bar.
        val barDrawableRes = if (shouldShowChart) {
            when {
                matchDay.points < 0 -> R.drawable.ic_player_points_line_horizontal_dotted_alert
                matchDay.points == 0 -> R.drawable.ic_player_points_line_horizontal_gray
                else -> null
            }
        } else null


        return ManagerPerformanceData(
            matchDayNumber = matchDay.matchDayNumber,
            matchDayNumberText = label,
            matchDayNumberTextColor = colorRes,
            matchDayDateText = subtitle,
            isMatchDayDateVisible = subtitleEnabled,
            matchDayPointsText = labelText,
            isMatchDayPointsVisible = labelBold,
            matchDayPointsTextColor = labelColor,
            matchDayWinImageVisible = isWon,
            isMatchDayWon = matchDay.matchDayWon,
            colorIndicatorViewVisible = shouldShowChart,
            colorIndicatorViewHeight = barHeight,
            colorIndicatorViewBackground = barDrawableRes,
            seasonPos = matchDay.seasonPos
        )
    }

}
