package com.jalnetix.bundesliga.version4.ui.custom.collapsible

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * A custom layout that integrates with a parent AppBarLayout.
 *
 * It adjusts the progress of a MotionLayout based on the vertical offset changes in
 * the AppBarLayout, allowing for custom animations during scrolling.
 *
 * @constructor Creates a new instance of the MotionToolbarLayout.
 * @param context The context in which this view is running.
 * @param attrs The attributes for the view.
 */
class MotionToolbarLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * The listener is added only when the direct parent is an AppBarLayout. Otherwise progress is
     * never driven by scrolling.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Maps 0 (expanded) to 1 (collapsed). For example, offset -60 with range 120 gives
        // progress 0.5.
        val ratio = -verticalOffset / appBarLayout!!.totalScrollRange.toFloat()

        // Set the progress on the MotionLayout
        progress = ratio
    }

}
