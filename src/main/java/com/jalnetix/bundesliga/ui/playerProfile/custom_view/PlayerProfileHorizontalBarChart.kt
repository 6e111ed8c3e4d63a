/*
 * Builds a horizontally scrolling chart of a player's matchdays inside matchdaysContainer.
 * populate clears the container, adds a bar view per played matchday plus a season summary after
 * each season, and finally appends faded views for upcoming matches. Played bars are scaled
 * against the highest points across all seasons from StatsUtils, while upcoming ones are given
 * zero points and a zero maximum. scrollToLatest then scrolls to the right end after a delay.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerMatchdaysResponse
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse
import helpers.AmountFormatter
import helpers.DimenUtils
import app.util.ErrorLogger
import helpers.StatsUtils
import app.ui.binding.PlayerProfileHorizontalBarChartBinding
import com.jalnetix.bundesliga.ui.managerProfile.misc.LastSeasonStatsView as PlayerLastSeasonView

/**
 * view used to display player's seasons
 */
class PlayerProfileHorizontalBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: PlayerProfileHorizontalBarChartBinding

    init {
        initBinding(context)
    }

    fun populate(
        seasonsList: List<PlayerSeasonResponse>?,
        matchesList: List<MatchInfo>?,
        barWidth: Int
    ) {
        // Both lists are required. If either is null, the previous content stays in place because
        // the clear below is skipped.
        if(seasonsList == null || matchesList == null)
            return

        with(binding) {
            // Cleared first so that repeated calls replace the chart rather than append to it.
            matchdaysContainer.removeAllViews()

            // Reserves 50dp of the given width. For example, barWidth 600 at density 2.0 gives 600
            // - 100 = 500 pixels for the bars.
            val chartWidth = barWidth - DimenUtils.convertDpToPixel(50f, context).toInt()

            // One maximum for all seasons, so bar lengths are comparable across seasons rather
            // than only within each season.
            val maxPointsInSeason = StatsUtils.getMaxPoints(seasonsList)

            for (season in seasonsList) {
                val seasonMatchdays = season.matchdays

                val index = seasonsList.indexOf(season)

                // Seasons with null or empty matchdays contribute neither bars nor a summary view.
                // Null matchday entries are skipped one by one.
                if (seasonMatchdays != null && seasonMatchdays.isNotEmpty()) {
                    for (singleMatchday in season.matchdays!!) {
                        singleMatchday?.let {
                            val seasonChartMatchDayView = createMatchdayView(
                                singleMatchday,
                                chartWidth,
                                maxPointsInSeason,
                                AmountFormatter.get(),
                                isUpcomingMatch = false
                            )
                            matchdaysContainer.addView(seasonChartMatchDayView)
                        }
                    }
                    if (index < seasonsList.size) {
                        // Summary for the season just drawn, placed after its last matchday bar.
                        val lastSeasonView = PlayerLastSeasonView(context)
                        lastSeasonView.setType(100)
                        lastSeasonView.setPlayerLastSeason(season)

                        matchdaysContainer.addView(lastSeasonView)
                    }
                }
            }
            matchesList.forEach {
                if (it != null) {
                    // Upcoming matches have no results, so a placeholder response carries the
                    // matchday number, zero points, dashes for the text fields and the team ids
                    // converted to strings.
                    val matchesData = PlayerMatchdaysResponse(
                        it.matchDayNumber,
                        0,
                        "-",
                        it.team1Id.toString(),
                        it.team2Id.toString(),
                        "-",
                        "-",
                        0,
                        0
                    )
                    // Passes 0 as the maximum so the upcoming bar is scaled against no points.
                    val seasonChartMatchDayView = createMatchdayView(
                        matchesData,
                        chartWidth,
                        0,
                        AmountFormatter.get(),
                        isUpcomingMatch = true
                    )
                    matchdaysContainer.addView(seasonChartMatchDayView)
                }
            }
        }

    }

    fun scrollToLatest() {
        // Delayed 500 ms so the views added by populate are laid out before scrolling. Scrolling
        // at once could miss them, since the scroll range may not yet include them.
        postDelayed(
            {
                scrollToEnd()
            },
            500
        )
    }

    private fun scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_RIGHT)
    }

    private fun initBinding(context: Context) {
        binding = PlayerProfileHorizontalBarChartBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Configures one MatchDayView from a single response. Minutes, scores, team ids, goals,
     * assists and the points bar all come from that same object.
     */
    private fun createMatchdayView(singleMatchday: PlayerMatchdaysResponse,
                                   chartWidth: Int,
                                   maxPointsInSeason: Int,
                                   amountFormatter: AmountFormatter,
                                   isUpcomingMatch: Boolean): MatchDayView {
        val seasonMatchDayView = MatchDayView(context)
        seasonMatchDayView.setUpcomingMatch(isUpcomingMatch)
        seasonMatchDayView.setMatchDayNumber(singleMatchday.matchdayNumber)
        seasonMatchDayView.setPoints(amountFormatter.format(singleMatchday.points))

        // A value starting with a digit is read as seconds and shown as whole minutes, so "5430"
        // gives 90. A value starting with anything else gives -1. A null value throws at !!, and
        // digits followed by other characters fail toInt. Both cases are logged and yield -1.
        val secondsPlayedInt = try {
            val secondsPlayed = singleMatchday.secondsPlayed!!
            if (secondsPlayed.isNotEmpty() && secondsPlayed[0].isDigit()) {
                secondsPlayed.toInt() / 60
            } else {
                -1
            }
        } catch (e: Throwable) {
            ErrorLogger.logException(e)
            -1
        }

        if (secondsPlayedInt != -1) {
            // numeric value is displayed in minutes
            seasonMatchDayView.setMatchDayMinutes(secondsPlayedInt.toString())
        } else {
            // Non-numeric values such as the "-" placeholder are shown as given, and a null value
            // is passed on as null.
            seasonMatchDayView.setMatchDayMinutes(singleMatchday.secondsPlayed)
        }

        seasonMatchDayView.setScores(singleMatchday.firstTeamScore, singleMatchday.secondTeamScore)
        seasonMatchDayView.setTeamIds(singleMatchday.firstTeamId, singleMatchday.secondTeamId)
        seasonMatchDayView.setScoredGoals(singleMatchday.numberOfGoals)
        seasonMatchDayView.setAssists(singleMatchday.numberOfAssists)

        if (isUpcomingMatch) {
            // Upcoming matches are drawn at half opacity to set them apart from played ones.
            seasonMatchDayView.alpha = 0.5f
        }

        seasonMatchDayView.setBarWidth(chartWidth)
        seasonMatchDayView.setPointsBar(singleMatchday.points, maxPointsInSeason)

        return seasonMatchDayView
    }
}
