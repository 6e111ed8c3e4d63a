/*
 * Linear layout manager that can smooth-scroll an item to the middle of the viewport instead of
 * its nearest edge. centerItem starts a scroller whose offset lines up the centres of the item and
 * the viewport.
 */
package com.jalnetix.bundesliga.modules.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    fun centerItem(recyclerView: RecyclerView, position: Int) {
        val smoothScroller = CenteringSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenteringSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(
        context
    ) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // snapPreference is ignored. For example, box 0..1000 and view 1200..1400 give 500 -
            // 1300 = -800, which moves the view's centre onto the box's centre.
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            return boxCenter - viewCenter
        }
    }
}
