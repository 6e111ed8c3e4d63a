/*
 * While the lock is set, both touch hooks return false, so the pager neither intercepts nor
 * handles drags and the touches reach its children. setCurrentItem still changes pages.
 */
package com.jalnetix.bundesliga.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be locked; pages can still be changed from code. */
class ScrollControlledViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var isSwipeLocked = false
        /**
         * The JVM setter is named lockSwipe so it does not clash with setSwipeLocked below.
         */
        @JvmName("lockSwipe") set

    fun setSwipeLocked(locked: Boolean) { isSwipeLocked = locked }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isSwipeLocked && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !isSwipeLocked && super.onTouchEvent(ev)
}
