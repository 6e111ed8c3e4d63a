/*
 * Turns a player's per-match-day performances into MatchItemData rows. mapPlayerPerformances reads
 * the clock once and passes that time and the application context to mapDranoZo for each non-null
 * entry, so every row is judged against the same moment. mapDranoZo separates matches that are
 * over or in progress, which show minutes, points and score, from upcoming ones, which show only a
 * date in the secondary colour. calculateBarHeight and resolveKeyEventIcon supply the points bar
 * height and the goal and assist icons.
 */
package app.util

import android.content.Context
import app.model.MatchEventType
import app.model.PlayerMatchDayPerformance
import app.model.PlayerStatus
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import dranozo.MatchItemData
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.roundToInt

object DranoZoMapper {

    /**
     * Maps points onto a piecewise scale: 0–100 points fill half of maxHeight, 100–200 the next
     * 30%, and 200–300 and 300–400 a tenth each, while anything above 400 is capped at maxHeight.
     * With maxHeight 200, 50 points give 50, 150 give 100 + 50 × 0.6 = 130, and 350 give 180 + 50
     * × 0.2 = 190. Zero and negative points give no bar.
     */
    private fun calculateBarHeight(
        points: Int,
        maxHeight: Int
    ): Int {
        if (points <= 0) return 0

        val half = maxHeight * 0.5f
        val third = maxHeight * 0.3f
        val tenth = maxHeight * 0.1f

        val firstSegment = half
        val secondSegment = third
        val thirdSegment = tenth
        val fourthSegment = tenth

        val firstIncrement = firstSegment / 100
        val secondIncrement = secondSegment / 100
        val thirdIncrement = thirdSegment / 100
        val fourthIncrement = fourthSegment / 100

        return when {
            points <= 100 -> (points * firstIncrement).roundToInt()
            points <= 200 -> (firstSegment + ((points - 100) * secondIncrement)).roundToInt()
            points <= 300 -> (firstSegment + secondSegment + ((points - 200) * thirdIncrement)).roundToInt()
            points <= 400 -> (firstSegment + secondSegment + thirdSegment + ((points - 300) * fourthIncrement)).roundToInt()

            else -> maxHeight
        }
    }


    private fun resolveKeyEventIcon(keyEvent: Int): Int? {
        return when (keyEvent) {
            MatchEventType.GOAL.type -> {
                R.drawable.ic_goal_white
            }

            MatchEventType.ASSIST.type -> {
                R.drawable.ic_assist_white
            }

            else -> null
        }
    }

    private fun mapDranoZo(
        context: Context,
        item: PlayerMatchDayPerformance,
        nowTime: LocalDateTime
    ): MatchItemData {

        val instantZonedDateTime = item.matchDate.orEmpty().parseInstantZoned()
        val isDateBeforeCurrentDate =
            instantZonedDateTime?.toLocalDateTime().isBeforeDate(nowTime)
        val playerPoints = item.playerMatchDayPoints
        val playerStatus = item.playerStatusDuringMatchDay
        var showsSubtitle = false
        var subtitle: String? = null
        var subtitleColor = 0
        var points = "-"
        var minutes = ""
        var playedResult: String? = null
        var hasGoals = false
        // The upcoming branch also seeds the date subtitle and placeholder values. The block below
        // overwrites them under the same condition when the match is over or in progress, so both
        // conditions must stay identical.
        val colorRes = if (isDateBeforeCurrentDate || item.isMatchCurrent == true) {
            context.resolveColor(R.color.kb4_primary)
        } else {
            showsSubtitle = true
            subtitle = item.matchDate?.let {
                formatWithPattern(context, it, pattern = "MMM. d")
            }
            subtitleColor = context.resolveColor(R.color.kb4_secondary)
            minutes = "-"
            points = "-"
            playedResult = null
            hasGoals = false
            context.resolveColor(R.color.kb4_secondary)
        }

        if (isDateBeforeCurrentDate || item.isMatchCurrent == true) {
            // Only the first integer in the minutes text is checked, and a missing minutes text
            // counts as 0.
            val minutesPlayedNumber = (item.minutesPlayedDuringMatch
                    ?.parseFirstInt()).orZero()

            // Played minutes keep their original text. Otherwise a bench player shows "0" and
            // anyone else shows "×".
            minutes = if (minutesPlayedNumber > 0) {
                item.minutesPlayedDuringMatch ?: ""
            } else {
                val onBench = PlayerStatus.ON_BENCH.status
                if (playerStatus != null && playerStatus == onBench) {
                    "0"
                } else {
                    "×"
                }
            }

            // When points are missing, a bench player gets "0", a NONE status gets "-", and any
            // other status keeps "×".
            points = "×"
            if (playerPoints != null) {
                points = playerPoints.toString()
            } else {
                val onBench = PlayerStatus.ON_BENCH.status
                val isNone = PlayerStatus.NONE.status

                when {
                    playerStatus != null && playerStatus == onBench -> {
                        points = "0"
                    }

                    playerStatus != null && playerStatus == isNone -> {
                        points = "-"
                    }
                }
            }

            playedResult = String.format(
                Locale.getDefault(),
                context.getString(R.string.match_result_format_text),
                item.teamOneGoals?.toString() ?: "-",
                item.teamTwoGoals?.toString() ?: "-"
            )

            showsSubtitle = false
            subtitle = null
            hasGoals = true
        }

        // Null points are charted as 0, which gives no bar and the colour for zero points.
        val chartValue = item.playerMatchDayPoints.orZero()
        val chartColor = context.getPlayedPointsColor(chartValue.toLong())
        // Line icons appear only for past dates: zero gives the gray line, negative points the
        // dotted alert line, and positive points rely on the bar alone.
        val chartDrawableResId = if (isDateBeforeCurrentDate) {
            when {
                chartValue == 0 -> R.drawable.ic_player_points_line_horizontal_gray
                chartValue < 0 -> R.drawable.ic_player_points_line_horizontal_dotted_alert
                else -> null
            }
        } else null

        val barMaxHeight = context.resources.getDimensionPixelSize(R.dimen.performance_bar_max_height)
        val barHeight = calculateBarHeight(chartValue, barMaxHeight)
        val barColor = context.getPlayedPointsColor(points = chartValue.toLong())
        // Null events and any type other than goal or assist are dropped, and the rest keep their
        // order.
        val eventsDrawableResId =
            item.arrayPlayerKeyEventsDuringMatchDay?.mapNotNull { it?.let(::resolveKeyEventIcon) }.orEmpty()

        // "14" is the fallback team id
        val teamOneLogoUrl =
            ImageUrlUtils.getTeamCrestUrl(teamId = item.teamOneId ?: "14")
        val teamTwoLogoUrl = ImageUrlUtils.getTeamCrestUrl(teamId = item.teamTwoId ?: "14")
        // Crests are dimmed to 0.3 whenever the date is not before now, which includes a match in
        // progress.
        val alpha = when (isDateBeforeCurrentDate) {
            false -> 0.3f
            else -> 1f
        }

        return MatchItemData(
            matchDay = item.matchDayNumber.orZero(),
            matchDayNumber = item.matchDayTitle ?: String.format(
                Locale.getDefault(),
                context.getString(R.string.matchday_number__short),
                item.matchDayNumber.orZero()
            ),
            minutesPlayed = minutes,
            points = points,
            dateVisible = showsSubtitle,
            dateText = subtitle,
            dateColor = subtitleColor,
            scoreVisible = hasGoals,
            scoreText = playedResult,
            matchDayNumberColor = colorRes,
            pointsColor = chartColor,
            pointsImageResource = chartDrawableResId,
            indicatorHeight = barHeight,
            indicatorColor = barColor,
            keyEventIcons = eventsDrawableResId,
            leftTeamUrl = teamOneLogoUrl,
            rightTeamUrl = teamTwoLogoUrl,
            leftTeamAlpha = alpha,
            rightTeamAlpha = alpha,
            seasonTitle = item.currentSeason,
            averagePoints = item.playerAveragePoints,
            totalPoints = item.playerTotalPoints,
            averagePlayingSeconds = item.playerAverageSecondsPlayed
        )
    }


    fun mapPlayerPerformances(
        rawData: List<PlayerMatchDayPerformance?>?,
    ): List<MatchItemData> {
        val context = App.instance
        val nowTime = LocalDateTime.now()

        // A null list gives an empty list, and null entries are skipped without leaving gaps.
        return rawData?.mapNotNull {
            it?.let { mapDranoZo(context, it, nowTime) }
        }.orEmpty()
    }
}
