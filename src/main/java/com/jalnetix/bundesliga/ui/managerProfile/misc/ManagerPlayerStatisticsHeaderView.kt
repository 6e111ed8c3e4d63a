/*
 * Shows season points split into goalkeeper, defense, midfield and forward rows, each with a
 * formatted number and a bar sized by that position's share of the season total. The bar width
 * limit headerWidth is fixed once during inflation and never updated, so later size changes do not
 * rescale the bars. setStatistics fills the rows, or sets them all back to zero when stats is
 * null.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats
import helpers.DimenUtils
import app.ui.binding.ManagerPlayerStatisticsHeaderBinding
import helpers.MoneyFormatter

class ManagerPlayerStatisticsHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: ManagerPlayerStatisticsHeaderBinding
    private var headerWidth = 0

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = ManagerPlayerStatisticsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        binding.goalKeeperItem.setPointsTitle(R.string.kb3_goalkeeper)
        binding.defenseItem.setPointsTitle(R.string.kb3_defense)
        binding.midfieldItem.setPointsTitle(R.string.kb3_midfield)
        binding.forwardItem.setPointsTitle(R.string.kb3_forward)

        // calculate the view width
        binding.goalKeeperItem.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        headerWidth = binding.goalKeeperItem.measuredWidth
        // Before layout the measured width can be 0; then a quarter of the screen width less
        // dp(10) is used, e.g. a 1080 px screen gives 270 px minus dp(10).
        if (headerWidth == 0)
            headerWidth = (DimenUtils.screenWidth() / 4f).toInt() - DimenUtils.dp(10)
    }

    private fun resetBars() {
        binding.goalKeeperItem.setPoints("0")
        binding.defenseItem.setPoints("0")
        binding.midfieldItem.setPoints("0")
        binding.forwardItem.setPoints("0")
        // A maxPoints of 1 avoids dividing by zero; 0 points gives a bar of width 0 in the
        // under-half color.
        binding.goalKeeperItem.setBarWidth(0, 1, headerWidth)
        binding.defenseItem.setBarWidth(0, 1, headerWidth)
        binding.midfieldItem.setBarWidth(0, 1, headerWidth)
        binding.forwardItem.setBarWidth(0, 1, headerWidth)
    }

    fun setStatistics(stats: LeagueManagerSeasonStats?) {
        stats?.let {
            // calculate percentage widths for the ranks
            val maxPoints = if (stats.points != 0) stats.points else 1

            binding.goalKeeperItem.setPoints(MoneyFormatter.formatInt(stats.pointsGoalKeeper))
            binding.defenseItem.setPoints(MoneyFormatter.formatInt(stats.pointsDefenders))
            binding.midfieldItem.setPoints(MoneyFormatter.formatInt(stats.pointsMidFielders))
            binding.forwardItem.setPoints(MoneyFormatter.formatInt(stats.pointsForwards))

            // set the rank bar width
            binding.goalKeeperItem.setBarWidth(stats.pointsGoalKeeper, maxPoints, headerWidth)
            binding.defenseItem.setBarWidth(stats.pointsDefenders, maxPoints, headerWidth)
            binding.midfieldItem.setBarWidth(stats.pointsMidFielders, maxPoints, headerWidth)
            binding.forwardItem.setBarWidth(stats.pointsForwards, maxPoints, headerWidth)
        } ?: run {
            // Null stats show "0" and an empty bar in every row.
            resetBars()
        }
    }
}
