/*
 * Builds a horizontally scrolling chart of per-day bars inside the inflated container, each bar
 * scaled against the largest value in the same draw. drawFeedItems replaces the bars with one per
 * feed item and inserts the stored season summary after the day-34 bar. drawPlacements appends
 * bars from day models. setLastSeasonStats both stores that summary and appends it at once.
 * scrollToEndDelayed scrolls to the right end after a delay, so callers draw first and scroll
 * after.
 */
package com.jalnetix.bundesliga.ui.managerProfile.graphs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats
import com.jalnetix.bundesliga.data.model.ManagerProfileUserDayModel
import helpers.DimenUtils
import app.ui.binding.HorizontalBarChartBinding
import com.jalnetix.bundesliga.ui.managerProfile.misc.LastSeasonStatsView
import helpers.MoneyFormatter

class HorizontalBarChart(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Set only by setLastSeasonStats; drawFeedItems reads it to decide whether a summary follows
     * the day-34 bar.
     */
    private var lastSeasonStats: LeagueManagerSeasonStats? = null
    private lateinit var binding: HorizontalBarChartBinding

    init {
        initBinding(context)
    }

    fun drawFeedItems(feedItems: List<FeedItem>, availableWidth: Int) {
        feedItems.let {
            if (it.isNotEmpty()) {
                // An empty list keeps the current bars; a non-empty one removes every child,
                // including any summary view setLastSeasonStats appended.
                binding.chartContainer.removeAllViews()
            }

            var i = 0
            val dayNumbers = IntArray(it.size)
            val values = IntArray(it.size)

            // Parse data
            for (j in it.size - 1 downTo 0) {
                // Reads the list from its end, so the arrays come out reversed: items [A, B, C]
                // put C at index 0 and A at index 2, and bars are added in that order.
                values[i] = it[j].meta.managerSummaryTotalPoints
                dayNumbers[i] = it[j].meta.managerSummaryDayNumber
                i++
            }

            // find out the max value
            val maxValue = DimenUtils.maxValue(values)
            // Every feed bar gets the same width, the given width less dp(120).
            val chartWidth = availableWidth - DimenUtils.dp(120)
            for (index in dayNumbers.indices) {
                val matchDayBarView = MatchDayBarView(context)
                matchDayBarView.setBarWidth(chartWidth)
                matchDayBarView.setBarValue(values[index], maxValue)
                matchDayBarView.setMatchDayNumber(dayNumbers[index])
                matchDayBarView.setPoints(MoneyFormatter.formatLong(values[index].toLong()))
                binding.chartContainer.addView(matchDayBarView)

                // draw the last championship bar, if available
                if ((dayNumbers[index] == 34) && (lastSeasonStats != null)) {
                    val lastSeasonView = LastSeasonStatsView(context)
                    lastSeasonView.setType(200)
                    lastSeasonView.setLastSeason(lastSeasonStats)
                    binding.chartContainer.addView(lastSeasonView)
                }
            }
        }
    }

    fun drawPlacements(days: List<ManagerProfileUserDayModel?>?, barWidth: Int) {
        // A null list gives empty arrays and adds nothing; this method never clears the container,
        // so each call appends after the bars already there.
        val values = IntArray(if (days != null) days.size else 0)
        val dayNumbers = IntArray(values.size)

        days?.forEachIndexed { index, managerProfileUserDayModel ->
            values[index] = managerProfileUserDayModel?.user?.dayPoints ?: 0
            dayNumbers[index] = managerProfileUserDayModel?.day ?: 0
        }

        // find out the max value
        val maxValue = DimenUtils.maxValue(values)
        for (index in dayNumbers.indices) {
            val matchDayBarView = MatchDayBarView(context)
            matchDayBarView.setBarWidth(barWidth)
            // Zero points, including null entries mapped to 0, skip setBarValue but still add a
            // bar with its day number and "0" text.
            if (values[index] > 0) {
                matchDayBarView.setBarValue(values[index], maxValue)
            }
            matchDayBarView.setMatchDayNumber(dayNumbers[index])
            matchDayBarView.setPoints(MoneyFormatter.formatLong(values[index].toLong()))
            binding.chartContainer.addView(matchDayBarView)
        }
    }

    /**
     * The view appended here is removed by any later non-empty drawFeedItems, which re-inserts one
     * only after a day-34 bar.
     */
    fun setLastSeasonStats(stats: LeagueManagerSeasonStats?) {
        lastSeasonStats = stats

        // draw the latest championship's bar as the last
        val lastSeasonView = LastSeasonStatsView(context)
        lastSeasonView.setType(200)
        lastSeasonView.setLastSeason(stats)
        binding.chartContainer.addView(lastSeasonView)
    }

    private fun initBinding(context: Context) {
        binding = HorizontalBarChartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call queues its own scroll on the view, run 1500 ms later.
     */
    fun scrollToEndDelayed() {
        postDelayed({
            binding.scrollView.fullScroll(FOCUS_RIGHT)
        }, 1500L)
    }
}
