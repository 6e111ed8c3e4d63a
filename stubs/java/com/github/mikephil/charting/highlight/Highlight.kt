// Stand-in for MPAndroidChart's highlight types (the library is not served by Maven Central): a
// highlighted entry and the finder of the entry under a touch point.
package com.github.mikephil.charting.highlight

import com.github.mikephil.charting.charts.LineChart

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int) {
    /** Where the entry lies on the chart, in pixels; set when the chart finds or draws it. */
    var xPx = Float.NaN
    var yPx = Float.NaN
}

/** Finds the entry whose drawn x position lies nearest to a touch point. */
class ChartHighlighter(private val chart: LineChart) {
    fun getHighlight(x: Float, y: Float): Highlight? {
        val data = chart.data ?: return null
        var best: Highlight? = null
        var bestDistance = Float.MAX_VALUE
        data.dataSets.forEachIndexed { index, set ->
            if (!set.isHighlightEnabled) return@forEachIndexed
            set.values.forEach { entry ->
                val px = chart.xToPixel(entry.x)
                val distance = Math.abs(px - x)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = Highlight(entry.x, entry.y, index).apply {
                        xPx = px
                        yPx = chart.yToPixel(entry.y)
                    }
                }
            }
        }
        return best
    }
}
