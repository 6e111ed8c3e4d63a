/*
 * A RecyclerView whose scrolling can be switched off. While disabled it reports a zero vertical
 * scroll range and never intercepts touches. It starts enabled.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollControlledRecyclerView constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var scrollEnabled: Boolean = true

    override fun computeVerticalScrollRange(): Int {
        // A zero range makes the list report that there is nothing to scroll vertically.
        return if (scrollEnabled) super.computeVerticalScrollRange() else 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (scrollEnabled) super.onInterceptTouchEvent(e) else false
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
