/*
 * A header that groups four statistics rows for defense, general, offense and team points.
 * Inflation sets each row's title and fixes the widest bar width once, before any data arrives.
 * setStats then passes each category's points and the season total to its row, which formats the
 * text and sizes the bar as a share of that total.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData
import helpers.AmountFormatter
import helpers.DimenUtils
import app.ui.binding.PlayerProfileStatisticsHeaderViewBinding

class PlayerProfileStatisticsHeaderView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private lateinit var binding: PlayerProfileStatisticsHeaderViewBinding
    /**
     * The widest bar in pixels, set once during init by measureBarWidth and passed to every
     * updateBar call. It is not recomputed when the view is laid out later.
     */
    private var barWidthMax: Int = 0

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = PlayerProfileStatisticsHeaderViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Runs before measureBarWidth, so the row being measured already holds its title.
        bindTitles()
        measureBarWidth()
    }

    private fun measureBarWidth() {
        binding.defensiveItem.measure(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        barWidthMax = binding.defensiveItem.measuredWidth

        // Not measured yet: fall back to a quarter of the screen width
        if (barWidthMax == 0) {
            val screenWidth = DimenUtils.getScreenWidth().toFloat()
            // On a screen 1080 px wide where 10 dp is 30 px, this gives 270 - 30 = 240 px.
            barWidthMax = (screenWidth / 4f).toInt() - DimenUtils.dpToPx(10)
        }
    }

    private fun bindTitles() {
        binding.defensiveItem.setPointsTitle(R.string.kb3_defense)
        binding.generalItem.setPointsTitle(R.string.kb3_player_profile_points__general)
        binding.offenseItem.setPointsTitle(R.string.kb3_player_profile_points__offense)
        binding.teamItem.setPointsTitle(R.string.kb3_team)
    }

    fun setStats(stats: PlayerSeasonStatsData?, amountFormatter: AmountFormatter) {
        if (stats != null) {
            // Each category's bar is a share of this overall points value, so a category holding
            // half the total reaches half of barWidthMax.
            val totalStatsPoints = stats.points

            binding.defensiveItem.setPoints(amountFormatter.format(stats.defensivePoints))
            binding.generalItem.setPoints(amountFormatter.format(stats.generalPoints))
            binding.offenseItem.setPoints(amountFormatter.format(stats.offensivePoints))
            binding.teamItem.setPoints(amountFormatter.format(stats.teamPoints))

            binding.defensiveItem.updateBar(stats.defensivePoints, totalStatsPoints, barWidthMax)
            binding.generalItem.updateBar(stats.generalPoints, totalStatsPoints, barWidthMax)
            binding.offenseItem.updateBar(stats.offensivePoints, totalStatsPoints, barWidthMax)
            binding.teamItem.updateBar(stats.teamPoints, totalStatsPoints, barWidthMax)
        } else {
            binding.defensiveItem.setPoints(amountFormatter.format(0L))
            binding.generalItem.setPoints(amountFormatter.format(0L))
            binding.offenseItem.setPoints(amountFormatter.format(0L))
            binding.teamItem.setPoints(amountFormatter.format(0L))

            // A denominator of 1 avoids dividing by zero. With 0 points, each bar gets width 0 and
            // the red color.
            binding.defensiveItem.updateBar(0, 1, barWidthMax)
            binding.generalItem.updateBar(0, 1, barWidthMax)
            binding.offenseItem.updateBar(0, 1, barWidthMax)
            binding.teamItem.updateBar(0, 1, barWidthMax)
        }
    }
}
