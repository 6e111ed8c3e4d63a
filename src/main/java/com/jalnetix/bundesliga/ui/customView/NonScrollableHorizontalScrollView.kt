/*
 * A horizontal scroll view whose onTouchEvent always returns false, so touch drags do not scroll
 * it.
 */
package com.jalnetix.bundesliga.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class NonScrollableHorizontalScrollView : HorizontalScrollView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
