/*
 * A swipe-to-refresh container that lets the refresh gesture take over a drag only when refreshing
 * has been switched on and the finger has not travelled sideways past the system touch slop.
 * Horizontally scrolling children therefore keep their drags. The flag starts false, so
 * setRefreshEnabled(true) must be called before any pull is intercepted.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeToRefreshLayout constructor(context: Context, attrs: AttributeSet?): SwipeRefreshLayout(context, attrs) {

    private var refreshEnabled: Boolean = false
    private val touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var downX: Float = 0.0F

    // Moves are not intercepted while refreshing is off or when they are mostly horizontal
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // The down position is recorded on every gesture and the event still goes to super, so
            // the parent class sees the full gesture.
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> {
                if (!refreshEnabled) {
                    return false
                } else if (Math.abs(ev.x - downX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }
}
