/*
 * Raises the app bar's elevation to collapsedElevation only while it is fully collapsed and keeps
 * it at 0 otherwise; the offset listener is registered only between attach and detach.
 */
package com.jalnetix.bundesliga.ui.custom.collapsible

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class CollapsibleAppBarLayout(context: Context, attrs:AttributeSet?) : AppBarLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    private val collapsedElevation = 2f
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: a totalScrollRange of 200 with an offset of -200 gives 1f, which counts as
        // collapsed, while -150 gives 0.75f. A range of 0 gives NaN, which never equals 1f.
        val isCollapsed = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat() == 1f
        appBarLayout.elevation = if (isCollapsed) collapsedElevation else 0f
    }
}
