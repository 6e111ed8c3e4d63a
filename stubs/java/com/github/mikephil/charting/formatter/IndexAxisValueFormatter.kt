// Stand-in for MPAndroidChart's axis label formatters (the library is not served by Maven Central).
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Labels an axis value by the label at that index; values outside the labels get "". */
class IndexAxisValueFormatter(values: Collection<String>) : ValueFormatter() {
    val values: List<String> = values.toList()

    override fun getFormattedValue(value: Float): String =
        values.getOrNull(Math.round(value)) ?: ""
}
