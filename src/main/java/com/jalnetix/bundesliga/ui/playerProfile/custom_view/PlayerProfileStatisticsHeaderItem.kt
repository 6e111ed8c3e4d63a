/*
 * A row in the player profile statistics header that shows a title, a points text and a colored
 * bar. The parent view sets the title once, then calls setPoints and updateBar on each stats
 * update. updateBar sizes the bar and picks its color from the same share of points.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.R
import app.util.getColorCompat
import app.ui.binding.PlayerProfileStatisticsHeaderItemBinding

class PlayerProfileStatisticsHeaderItem(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Set once by inflateLayout from init, so every public setter can use it.
     */
    private lateinit var binding: PlayerProfileStatisticsHeaderItemBinding

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        binding = PlayerProfileStatisticsHeaderItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Bar width is the share of needMinPoints times barWidthMax, kept within 0..barWidthMax. For
     * example, 30 of 120 points with max 200 gives 0.25, so the bar is 50 px wide.
     */
    fun updateBar(totalPoints: Int, needMinPoints: Int, barWidthMax: Int) {
        // The division is in Float, so a zero needMinPoints does not throw. A positive total over
        // zero gives infinity, which the clamp below cuts to barWidthMax.
        var pointsPercent: Float = (totalPoints.toFloat() / needMinPoints.toFloat())

        var pointsWidth = (pointsPercent * barWidthMax).toInt()
        if (pointsWidth < 0) pointsWidth = 0
        if (pointsWidth > barWidthMax) pointsWidth = barWidthMax

        val layoutParams = binding.bar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = pointsWidth
        binding.bar.layoutParams = layoutParams

        // Shares under one half are red and the rest are green, so 30 of 120 points (0.25) gives a
        // red bar.
        val barColor =
            if (pointsPercent < 0.5) R.color.cinnabar_red_color else R.color.mountain_meadow_green_color
        binding.bar.setBackgroundColor(context.getColorCompat(barColor))
    }

    fun setPoints(pointsStr: String?) {
        binding.pointsText.text = pointsStr
    }

    fun setPointsTitle(titleTextRes: Int) {
        binding.pointsTitle.setText(titleTextRes)
    }

}
