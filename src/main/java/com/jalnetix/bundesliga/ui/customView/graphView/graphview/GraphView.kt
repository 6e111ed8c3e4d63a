/*
 * Keeps a list of series plus range and label settings; most setters store a value and call
 * invalidate, so onDraw works everything out again each time. onDraw picks the label texts, sizes
 * the plot area from the widest vertical label and the text height, draws grid, axes and labels,
 * then maps each point linearly into that area and strokes it as a path. The x range is the set
 * one or the data's extent. The y range comes from the data unless the manual flags pick the
 * stored bounds. animateGraph and dragging only change progress and the x range, then redraw.
 */
package com.jalnetix.bundesliga.ui.customView.graphView.graphview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor

/**
 * A line graph of the series it is given, over a grid with labels. The labels are the ones set for an axis, spread
 * evenly along it; an axis without set labels gets them from the label formatter, if there is one. The value ranges
 * come from the data unless set; a scrollable graph pans its x range by dragging.
 */
open class GraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    open class DataPoint(val x: Double, val y: Double)
    class GraphItem(x: Double, y: Double) : DataPoint(x, y)

    /**
     * Series are drawn in the order they were added, all with the one linePaint.
     */
    private val series = ArrayList<LineGraphSeries>()
    private var style = GraphViewStyle()
    /**
     * An empty array means the labels for that axis come from the formatter, or are left out when
     * there is none.
     */
    private var horizontalLabels: Array<out String?> = emptyArray()
    private var verticalLabels: Array<out String?> = emptyArray()
    private var labelFormatter: ((Double, Boolean) -> String?)? = null
    /**
     * Each flag makes yRange use the matching stored bound instead of the data's; setYAxisRange
     * alone does not set them.
     */
    private var manualMaxY = false
    private var manualMinY = false
    private var yMax = 0.0
    private var yMin = 0.0
    /**
     * Null means the visible x range follows the data.
     */
    private var xRange: Pair<Double, Double>? = null
    private var scrollable = false
    private var lastTouchX = 0f
    /**
     * The fraction of the plot width that is revealed: 1 shows everything, and animateGraph runs
     * it from 0 to 1.
     */
    private var progress = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.rgb(0, 122, 204)
    }

    fun addSeries(line: LineGraphSeries) {
        series.add(line)
        invalidate()
    }

    fun addGraphData(data: GraphData) = addSeries(data)

    fun clearSeries() {
        series.clear()
        invalidate()
    }

    fun setHorizontalLabels(labels: Array<out String?>) {
        horizontalLabels = labels
        invalidate()
    }

    fun setVerticalLabels(labels: Array<out String?>) {
        verticalLabels = labels
        invalidate()
    }

    fun setCustomLabelFormatter(formatter: (Double, Boolean) -> String?) {
        labelFormatter = formatter
        invalidate()
    }

    fun setManualMaxY(manual: Boolean) { manualMaxY = manual }
    fun setManualMinY(manual: Boolean) { manualMinY = manual }

    /**
     * The maximum comes first here, unlike setValueRange and setXAxisRange.
     */
    fun setYAxisRange(max: Double, min: Double) {
        yMax = max
        yMin = min
        invalidate()
    }

    fun setValueRange(min: Long, max: Long) {
        manualMinY = true
        manualMaxY = true
        setYAxisRange(max.toDouble(), min.toDouble())
    }

    fun setXAxisRange(min: Double, max: Double) {
        xRange = min to max
        invalidate()
    }

    fun setScrollable(scrollable: Boolean) { this.scrollable = scrollable }

    /** No pinch zoom is offered: the visible x range stays the one set or scrolled to. */
    fun setScalable(scalable: Boolean) {}

    fun setTypeface(typeface: Typeface?) {
        paint.typeface = typeface
        invalidate()
    }

    fun getGraphViewStyle(): GraphViewStyle? = style

    fun setGraphViewStyle(style: GraphViewStyle) {
        this.style = style
        invalidate()
    }

    /** Draws the lines again from left to right. */
    fun animateGraph() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
        }.start()
    }

    private fun points() = series.flatMap { it.points.asList() }

    private fun dataXRange(): Pair<Double, Double> {
        val xs = points().map { it.x }
        // With no points the range is 0 to 1, so the spans in onDraw are not zero.
        return (xs.minOrNull() ?: 0.0) to (xs.maxOrNull() ?: 1.0)
    }

    private fun visibleXRange() = xRange ?: dataXRange()

    private fun yRange(): Pair<Double, Double> {
        val ys = points().map { it.y }
        // Each end falls back on its own: with no points and no manual bounds, the result is 0 to
        // 1.
        return (if (manualMinY) yMin else ys.minOrNull() ?: 0.0) to (if (manualMaxY) yMax else ys.maxOrNull() ?: 1.0)
    }

    private fun thinned(count: Int): List<Int> {
        val max = style.maxLabelCount
        // For example, 12 labels with a maximum of 5 give step ceil(2.4) = 3, so indices 0, 3, 6,
        // 9 are drawn. A maximum of 0, or one not below the count, draws every label.
        val step = if (max in 1 until count) ceil(count.toDouble() / max).toInt() else 1
        return (0 until count step step).toList()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = style.textSize
        val (xMin, xMax) = visibleXRange()
        val (yLow, yHigh) = yRange()
        val vLabels = verticalLabels.takeIf { it.isNotEmpty() }
            ?: labelFormatter?.let { f -> Array(5) { f(yHigh - (yHigh - yLow) * it / 4, false) } } ?: emptyArray()
        val hLabels = horizontalLabels.takeIf { it.isNotEmpty() }
            ?: labelFormatter?.let { f -> (ceil(xMin).toInt()..floor(xMax).toInt()).map { f(it.toDouble(), true) }.toTypedArray() }
            ?: emptyArray()
        // The left margin is the widest vertical label plus the padding, so the labels end right
        // at the axis.
        val left = paddingLeft + (vLabels.maxOfOrNull { paint.measureText(it ?: "") } ?: 0f) + style.labelPadding
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = height - paddingBottom - (if (hLabels.isEmpty()) 0f else style.textSize + style.labelPadding)
        // A view too small for any plot area draws nothing at all.
        if (right <= left || bottom <= top) return

        paint.color = style.gridColor
        paint.textAlign = Paint.Align.RIGHT
        thinned(vLabels.size).forEach { i ->
            val y = if (vLabels.size < 2) bottom else top + (bottom - top) * i / (vLabels.size - 1)
            canvas.drawLine(left, y, right, y, paint)
            paint.color = style.labelColor
            // The baseline is lowered by a third of the text size so the text sits close to its
            // grid line.
            canvas.drawText(vLabels[i] ?: "", left - style.labelPadding, y + style.textSize / 3, paint)
            paint.color = style.gridColor
        }
        paint.color = style.axisColor
        canvas.drawLine(left, top, left, bottom, paint)
        canvas.drawLine(left, bottom, right, bottom, paint)
        paint.color = style.labelColor
        paint.textAlign = style.horizontalAlign
        thinned(hLabels.size).forEach { i ->
            val x = if (hLabels.size < 2) left else left + (right - left) * i / (hLabels.size - 1)
            canvas.drawText(hLabels[i] ?: "", x, bottom + style.textSize + style.labelPadding, paint)
        }

        // A zero span is replaced by 1 to keep the divisions finite; all points then map to the
        // left or bottom edge.
        val xSpan = (xMax - xMin).takeIf { it != 0.0 } ?: 1.0
        val ySpan = (yHigh - yLow).takeIf { it != 0.0 } ?: 1.0
        canvas.save()
        // Clipping to the progress fraction reveals the lines from left to right while the graph
        // animates.
        canvas.clipRect(left, top, left + (right - left) * progress, bottom)
        series.forEach { line ->
            val path = Path()
            line.points.forEachIndexed { i, p ->
                val x = (left + (p.x - xMin) / xSpan * (right - left)).toFloat()
                val y = (bottom - (p.y - yLow) / ySpan * (bottom - top)).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, linePaint)
        }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A graph that is not scrollable gets the default View touch handling.
        if (!scrollable) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_MOVE) {
            val (xMin, xMax) = visibleXRange()
            val (dataMin, dataMax) = dataXRange()
            // Moving the finger left raises the range; a drag across the full view width moves it
            // by one full span.
            val shift = (lastTouchX - event.x) / width * (xMax - xMin)
            // Keeps the window inside the data. When the window is wider than the data, the upper
            // bound equals dataMin, so the window starts there.
            val newMin = (xMin + shift).coerceIn(dataMin, maxOf(dataMin, dataMax - (xMax - xMin)))
            setXAxisRange(newMin, newMin + (xMax - xMin))
        }
        // Updated on every event, including the down event, so the first move is measured from
        // where the touch began.
        lastTouchX = event.x
        // While scrollable, every touch event is consumed.
        return true
    }
}
