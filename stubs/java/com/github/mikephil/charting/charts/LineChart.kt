// Stand-in for MPAndroidChart's LineChart (the library is not served by Maven Central): a plain View
// with the members the app calls. It draws its line data as lines scaled to the view (no zoom or
// scroll: the whole data set is always in view), the highlight line and marker, and reports touches
// to the gesture and value-selected listeners.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

open class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var gestureListener: OnChartGestureListener? = null
    private var valueSelectedListener: OnChartValueSelectedListener? = null
    /**
     * Description, legend and both axes are kept as settings only; this stub never draws them,
     * unlike the library, which draws axis labels, legend and description text.
     */
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val highlighter = ChartHighlighter(this)
    var marker: MarkerView? = null
    var isDragEnabled = true
    /**
     * Double-tap zoom, pinch zoom, scaling and the grid background are stored but never acted on
     * here, whereas the library zooms and draws them.
     */
    var isDoubleTapToZoomEnabled = true
    private var touchEnabled = true
    var isPinchZoomEnabled = false
        private set
    private var scaleEnabled = true
    var isDrawGridBackgroundEnabled = false
        private set
    var highlighted: Highlight? = null
        private set
    var data: LineData? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }
    private var noDataText = "No chart data available."
    private val extraOffsets = FloatArray(4)
    private var viewPortOffsets: FloatArray? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setOnChartGestureListener(listener: OnChartGestureListener?) { gestureListener = listener }
    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) { valueSelectedListener = listener }
    fun setNoDataText(text: String) { noDataText = text }
    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { isPinchZoomEnabled = enabled }
    fun setScaleEnabled(enabled: Boolean) { scaleEnabled = enabled }
    fun setDrawGridBackground(enabled: Boolean) { isDrawGridBackgroundEnabled = enabled }

    /**
     * Here the extra offsets are the whole plot insets; the library adds them to the room it works
     * out for axes and legend.
     */
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        floatArrayOf(left, top, right, bottom).copyInto(extraOffsets)
        invalidate()
    }

    /** Fixed insets of the plot inside the view; they replace the extra offsets. */
    fun setViewPortOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        viewPortOffsets = floatArrayOf(left, top, right, bottom)
        invalidate()
    }

    /** The whole data is always in view here, so moving the view only redraws. */
    @Suppress("UNUSED_PARAMETER")
    fun moveViewTo(xValue: Float, yValue: Float, axis: YAxis.AxisDependency) = invalidate()

    fun clear() {
        data = null
    }

    fun notifyDataSetChanged() {
        data?.notifyDataChanged()
        invalidate()
    }

    fun highlightValue(highlight: Highlight?) {
        highlighted = highlight
        invalidate()
    }

    private fun offsets(): FloatArray = viewPortOffsets ?: extraOffsets

    /**
     * Only the left axis limits or the raw data range set the bounds; the library keeps bounds per
     * axis and pads automatic ones.
     */
    private fun yBounds(): Pair<Float, Float> {
        val data = data
        val min = if (axisLeft.axisMinimum.isNaN()) data?.yMin ?: 0f else axisLeft.axisMinimum
        val max = if (axisLeft.axisMaximum.isNaN()) data?.yMax ?: 0f else axisLeft.axisMaximum
        return min to max
    }

    fun xToPixel(x: Float): Float {
        val data = data ?: return 0f
        val o = offsets()
        val span = data.xMax - data.xMin
        val fraction = if (span == 0f) 0.5f else (x - data.xMin) / span
        return o[0] + fraction * (width - o[0] - o[2])
    }

    fun yToPixel(y: Float): Float {
        val (min, max) = yBounds()
        val o = offsets()
        val span = max - min
        val fraction = if (span == 0f) 0.5f else (y - min) / span
        return height - o[3] - fraction * (height - o[1] - o[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data
        if (data == null || data.dataSets.all { it.values.isEmpty() }) {
            if (noDataText.isNotEmpty()) {
                paint.style = Paint.Style.FILL
                paint.color = Color.GRAY
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = 12f * resources.displayMetrics.density
                canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            }
            return
        }
        val density = resources.displayMetrics.density
        paint.style = Paint.Style.STROKE
        data.dataSets.forEach { set ->
            val sorted = set.values.sortedBy { it.x }
            val path = Path()
            sorted.forEachIndexed { i, entry ->
                if (i == 0) path.moveTo(xToPixel(entry.x), yToPixel(entry.y))
                else path.lineTo(xToPixel(entry.x), yToPixel(entry.y))
            }
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(path, paint)
            if (set.isDrawCirclesEnabled) {
                paint.style = Paint.Style.FILL
                sorted.forEach { canvas.drawCircle(xToPixel(it.x), yToPixel(it.y), set.circleRadius * density, paint) }
                paint.style = Paint.Style.STROKE
            }
        }
        val highlight = highlighted ?: return
        val set = data.getDataSetByIndex(highlight.dataSetIndex) ?: return
        val entry = set.values.firstOrNull { it.x == highlight.x } ?: return
        val px = xToPixel(entry.x)
        val py = yToPixel(entry.y)
        highlight.xPx = px
        highlight.yPx = py
        paint.color = set.highLightColor
        paint.strokeWidth = set.highlightLineWidth * density
        if (set.isVerticalHighlightIndicatorEnabled) canvas.drawLine(px, 0f, px, height.toFloat(), paint)
        if (set.isHorizontalHighlightIndicatorEnabled) canvas.drawLine(0f, py, width.toFloat(), py, paint)
        marker?.let {
            it.refreshContent(entry, highlight)
            it.draw(canvas, px, py)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (event.actionMasked) {
            // A value is selected at touch down, whereas the library selects on a completed tap.
            MotionEvent.ACTION_DOWN -> {
                gestureListener?.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE)
                selectAt(event)
            }
            MotionEvent.ACTION_MOVE -> if (isDragEnabled) selectAt(event)
            // Only start and end are reported, and the end always names DRAG; the library also
            // reports taps, long presses, flings, scaling and moves, and names the gesture
            // performed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                gestureListener?.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG)
        }
        return true
    }

    private fun selectAt(event: MotionEvent) {
        val highlight = highlighter.getHighlight(event.x, event.y)
        highlightValue(highlight)
        val entry = highlight?.let { h -> data?.getDataSetByIndex(h.dataSetIndex)?.values?.firstOrNull { it.x == h.x } }
        if (highlight == null) valueSelectedListener?.onNothingSelected()
        else valueSelectedListener?.onValueSelected(entry, highlight)
    }
}
