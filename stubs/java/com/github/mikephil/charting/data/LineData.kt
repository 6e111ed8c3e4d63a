// Stand-in for MPAndroidChart's LineData (the library is not served by Maven Central): the data sets a
// LineChart draws, with their common value bounds.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineData(dataSets: List<ILineDataSet>) {
    val dataSets: MutableList<ILineDataSet> = dataSets.toMutableList()
    var xMin = 0f; private set
    var xMax = 0f; private set
    var yMin = 0f; private set
    var yMax = 0f; private set

    init { notifyDataChanged() }

    val dataSetCount: Int get() = dataSets.size

    fun getDataSetByIndex(index: Int): ILineDataSet? = dataSets.getOrNull(index)

    /** Recomputes the value bounds after the sets' entries changed. */
    fun notifyDataChanged() {
        val entries = dataSets.flatMap { it.values }
        xMin = entries.minOfOrNull { it.x } ?: 0f
        xMax = entries.maxOfOrNull { it.x } ?: 0f
        yMin = entries.minOfOrNull { it.y } ?: 0f
        yMax = entries.maxOfOrNull { it.y } ?: 0f
    }
}
