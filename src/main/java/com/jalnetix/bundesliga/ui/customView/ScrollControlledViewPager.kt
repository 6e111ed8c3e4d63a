package com.jalnetix.bundesliga.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be locked; pages can still be changed from code. */
class ScrollControlledViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var swipeLocked = false

    fun setSwipeLocked(locked: Boolean) { swipeLocked = locked }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !swipeLocked && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !swipeLocked && super.onTouchEvent(ev)
}
