// Stand-in for MPAndroidChart's line data set interface (the library is not served by Maven Central):
// what the stand-in LineChart reads to draw a set.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val values: List<Entry>
    val color: Int
    val lineWidth: Float
    val isHighlightEnabled: Boolean
    val highLightColor: Int
    val highlightLineWidth: Float
    val isVerticalHighlightIndicatorEnabled: Boolean
    val isHorizontalHighlightIndicatorEnabled: Boolean
    val isDrawCirclesEnabled: Boolean
    val circleRadius: Float
}
