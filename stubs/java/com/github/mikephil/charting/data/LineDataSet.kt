// Stand-in for MPAndroidChart's LineDataSet (the library is not served by Maven Central): the entries
// of one line and how it is drawn by the stand-in LineChart.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineDataSet(entries: List<Entry>, var label: String) : ILineDataSet {
    override var values: List<Entry> = entries
    override var color: Int = Color.rgb(140, 234, 255)
    /**
     * Kept as given in this stub, unlike MPAndroidChart, which clamps a line width to between 0
     * and 10 and converts it from dp to pixels.
     */
    override var lineWidth: Float = 1f
    override var isHighlightEnabled: Boolean = true
    override var highLightColor: Int = Color.rgb(255, 187, 115)
    override var highlightLineWidth: Float = 0.5f
    override var circleRadius: Float = 8f
    var valueTextSize: Float = 17f
    var formLineWidth: Float = Float.NaN
    var formSize: Float = Float.NaN
    var isDrawIconsEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set
    var isDrawCircleHoleEnabled = true
        private set
    override var isDrawCirclesEnabled = true
        private set
    override var isVerticalHighlightIndicatorEnabled = true
        private set
    override var isHorizontalHighlightIndicatorEnabled = true
        private set

    fun setDrawIcons(enabled: Boolean) { isDrawIconsEnabled = enabled }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawCircleHole(enabled: Boolean) { isDrawCircleHoleEnabled = enabled }
    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) { isHorizontalHighlightIndicatorEnabled = enabled }
    fun setDrawVerticalHighlightIndicator(enabled: Boolean) { isVerticalHighlightIndicatorEnabled = enabled }

    fun setDrawHighlightIndicators(enabled: Boolean) {
        setDrawVerticalHighlightIndicator(enabled)
        setDrawHorizontalHighlightIndicator(enabled)
    }
}
