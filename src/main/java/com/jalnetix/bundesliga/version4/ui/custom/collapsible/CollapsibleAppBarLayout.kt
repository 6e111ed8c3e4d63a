package com.jalnetix.bundesliga.version4.ui.custom.collapsible

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * A custom AppBarLayout that adjusts its elevation based on the scroll offset.
 *
 * It listens for offset changes and applies a visual elevation effect when the
 * AppBar is fully collapsed.
 *
 * @constructor Creates a new instance of CollapsibleAppBarLayout.
 * @param context The context this view is running in.
 * @param attrs The attributes for this view.
 */
class CollapsibleAppBarLayout(context: Context, attrs: AttributeSet?) :
    AppBarLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {

    /**
     * Applied only when fully collapsed. Any partial scroll gives 0.
     */
    private val collapsedElevation = 2.0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so offsets are only handled while attached.
        addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The ratio is 1 only when fully collapsed. For example, range 200 and offset -200 give 1,
        // while -150 gives 0.75 and elevation 0.
        val ratio =
            -verticalOffset / appBarLayout!!.totalScrollRange.toFloat()

        val newElevation = if (ratio == 1f) {
            collapsedElevation
        } else {
            0f
        }

        appBarLayout.elevation = newElevation
    }
}
