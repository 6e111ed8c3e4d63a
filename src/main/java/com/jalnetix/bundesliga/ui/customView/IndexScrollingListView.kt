/*
 * Draws a TextView panel over the list after its children, at the right edge, moved down in step
 * with the scroll offset. The listener fills the panel only when the first visible position
 * differs from the one last shown. A call to onGlobalLayout clears that memory so the next draw
 * asks again. Without a listener or children, nothing extra is drawn.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ListView
import android.widget.TextView
import ui.OnPositionChangedListener

/** A list that shows a panel beside its scroll bar; its listener fills the panel for the first visible position. */
class IndexScrollingListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {
    private var listener: OnPositionChangedListener? = null
    private val scrollBarPanel = TextView(context)
    /**
     * -1 means no position has been shown yet, so the first draw always asks the listener.
     */
    private var shownPosition = -1

    fun setOnPositionChangedListener(listener: OnPositionChangedListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        shownPosition = -1
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val listener = listener ?: return
        if (childCount == 0) return
        if (firstVisiblePosition != shownPosition) {
            shownPosition = firstVisiblePosition
            scrollBarPanel.visibility = VISIBLE
            // The panel is made visible before the listener is asked, so the listener can hide it;
            // a hidden panel is skipped below.
            listener.onPositionChanged(this, shownPosition, scrollBarPanel)
        }
        if (scrollBarPanel.visibility != VISIBLE) return
        scrollBarPanel.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        scrollBarPanel.layout(0, 0, scrollBarPanel.measuredWidth, scrollBarPanel.measuredHeight)
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        // Places the panel in proportion to the scroll. For example, height 1000, panel 100,
        // offset 300 and range 600 give (900 × 300) / 600 = 450 in integer maths; with no scroll
        // range it stays at 0.
        val top = if (range > 0) (height - scrollBarPanel.measuredHeight) * computeVerticalScrollOffset() / range else 0
        canvas.save()
        canvas.translate((width - scrollBarPanel.measuredWidth).toFloat(), top.toFloat())
        scrollBarPanel.draw(canvas)
        canvas.restore()
    }
}
