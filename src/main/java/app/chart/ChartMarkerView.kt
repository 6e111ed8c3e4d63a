/*
 * Chart marker view that keeps the default content refresh and positions itself relative to the
 * highlighted entry through a lazily cached offset.
 */
package app.chart

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(context: Context, layout: Int) :
    MarkerView(context, layout) {
    private var offset: MPPointF? = null

    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
    }

    // Places the marker horizontally centered above the highlighted point
    override fun getOffset(): MPPointF {
        // The offset is computed once and reused; a 121×40 px marker gets (-60, -40) because the
        // width is halved with integer division.
        if (offset == null) offset =
            MPPointF(-(width / 2).toFloat(), -(height).toFloat())
        return offset!!
    }
}
