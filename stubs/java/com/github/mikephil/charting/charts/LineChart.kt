// Stand-in for MPAndroidChart's LineChart (the library is not served by Maven Central): a plain
// View with the members the app calls; it draws nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.listener.OnChartGestureListener

open class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    var onChartGestureListener: OnChartGestureListener? = null
}
