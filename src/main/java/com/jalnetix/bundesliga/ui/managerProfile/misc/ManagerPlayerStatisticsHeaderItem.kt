package com.jalnetix.bundesliga.ui.managerProfile.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.ManagerPlayerStatisticsHeaderItemBinding

class ManagerPlayerStatisticsHeaderItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: ManagerPlayerStatisticsHeaderItemBinding
    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = ManagerPlayerStatisticsHeaderItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * rank is points as a fraction of maxPoints. For example, 30 of 120 gives 0.25, and with
     * totalWidth 200 the bar is 50 px wide; the width is kept within 0..totalWidth. maxPoints
     * must be non-zero, or the division gives Infinity or NaN.
     */
    fun setBarWidth(points: Int, maxPoints: Int, totalWidth: Int) {
        // calculate the maximum width for the rank bar
        val rank = points.toFloat() / maxPoints
        val barWidth = (totalWidth * rank).toInt().coerceIn(0, totalWidth)

        // set the rank bar width
        val lp = binding.bar.layoutParams as RelativeLayout.LayoutParams
        lp.width = barWidth

        // Reassigning layoutParams requests a new layout so the changed width is applied.
        binding.bar.layoutParams = lp

        if(rank * 100f < 50f)
            binding.bar.setBackgroundColor(context.resources.getColor(R.color.cinnabar_red_color))
        else
            binding.bar.setBackgroundColor(context.resources.getColor(R.color.mountain_meadow_green_color))
    }

    fun setPoints(points: String?) { binding.pointsText.text = points }
    fun setPointsTitle(resId : Int) { binding.titleText.setText(resId) }
}
