/*
 * Limits touch interception so a drag starts only near an edge: a closed pane opens from a strip
 * on the left, and an open pane closes from a strip on the right.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import app.util.screenWidth

class KBSlidingPaneLayout(
    context: Context,
    attrs: AttributeSet?,
) : SlidingPaneLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var shouldIntercept = false
        ev?.let {
            val isReadyToOpenSlidablePane =
                !isOpen && it.x < CLICKABLE_OFFSET
            // x is measured within this view but compared with the screen width, so this test
            // assumes the layout is full width; at a width of 1080 an open pane intercepts touches
            // past x 980.
            val isReadyToCloseSlidingPane =
                isOpen && it.x > screenWidth() - CLOSED_PREVIEW_OFFSET
            shouldIntercept = isSlideable && (isReadyToOpenSlidablePane || isReadyToCloseSlidingPane)
        }
        return shouldIntercept
    }

    companion object {
        private const val CLICKABLE_OFFSET = 50f
        private const val CLOSED_PREVIEW_OFFSET = 100
    }
}
