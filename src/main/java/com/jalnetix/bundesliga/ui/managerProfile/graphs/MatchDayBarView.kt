/*
 * Lays out three views in a row, centered vertically. setBarWidth must come before setBarValue,
 * because the bar's length is scaled from the stored width.
 */
package com.jalnetix.bundesliga.ui.managerProfile.graphs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import helpers.DimenUtils
import java.util.Locale

/**
 * One row of the manager's match-day chart: the day number, a bar whose length is the value's share
 * of the largest value (of the bar width), and the points.
 */
class MatchDayBarView(context: Context) : LinearLayout(context) {
    private val dayText = TextView(context)
    private val bar = View(context)
    private val pointsText = TextView(context)
    /**
     * Stays 0 until setBarWidth is called, so any earlier setBarValue draws an empty bar.
     */
    private var barWidth = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = DimenUtils.dp(4)
        setPadding(0, padding, 0, padding)
        bar.setBackgroundColor(Color.rgb(0, 153, 102))
        addView(dayText, LayoutParams(DimenUtils.dp(40), LayoutParams.WRAP_CONTENT))
        // Starts at zero width and stays empty until setBarValue sizes it.
        addView(bar, LayoutParams(0, DimenUtils.dp(12)))
        addView(pointsText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = DimenUtils.dp(8)
        })
    }

    fun setBarWidth(width: Int) {
        barWidth = width
    }

    fun setBarValue(value: Int, maxValue: Int) {
        bar.layoutParams = bar.layoutParams.apply {
            // Long math keeps the width times the value from overflowing Int: width 300, value 45
            // and max 60 give 225. A max of 0 or less gives an empty bar.
            width = if (maxValue > 0) (barWidth.toLong() * value / maxValue).toInt() else 0
        }
    }

    fun setMatchDayNumber(day: Int) {
        // Day 5 shows as "5.", with digits in the device locale.
        dayText.text = String.format(Locale.getDefault(), "%d.", day)
    }

    fun setPoints(points: String) {
        pointsText.text = points
    }
}
