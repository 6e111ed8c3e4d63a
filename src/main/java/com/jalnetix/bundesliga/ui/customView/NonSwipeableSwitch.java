/*
 * Switch that ignores drag gestures, so the thumb cannot be swiped.
 */
package com.jalnetix.bundesliga.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class NonSwipeableSwitch extends SwitchCompat {
    public NonSwipeableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming moves stops the drag; down and up still reach SwitchCompat, so a tap can still
        // toggle it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
