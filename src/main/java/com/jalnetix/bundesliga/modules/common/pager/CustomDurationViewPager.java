/*
 * Swaps ViewPager's private scroller, by reflection, for one that scrolls for a fixed time set
 * through setScrollDuration, with a decelerating curve. The constructor installs it; if reflection
 * fails the pager keeps its stock scroller. The swipeEnabled flag gates both touch handlers, so
 * when it is false the pager ignores swipes while programmatic page changes still scroll.
 */
package com.jalnetix.bundesliga.modules.common.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A {@link ViewPager ViewPager} with a custom scrolling duration, which means you can change
 * the scrolling transition duration of the {@link ViewPager}
 */
public class CustomDurationViewPager extends ViewPager {

    private DurationScroller scroller = null;
    private boolean swipeEnabled = true;

    public CustomDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Replaces the private scroller of ViewPager via reflection
    private void initScroller() {
        try {
            // mScroller is private in ViewPager, so reflection is the only way to swap it;
            // setAccessible must come before set.
            Field mScroller = ViewPager.class
                    .getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new DurationScroller(getContext(), new DecelerateInterpolator());
            mScroller.set(this, scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {

        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(arg0);
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(arg0);
        }
        // Installs a fresh DurationScroller on each ignored touch, which starts again at the 500
        // ms default.
        initScroller();
        return false;
    }

    /**
     * Set the duration of the scroll transition
     *
     * @param duration transition duration
     */
    public void setScrollDuration(int duration) {
        // If the reflection in initScroller failed, scroller is still null here and this throws
        // NullPointerException.
        scroller.setDuration(duration);
    }

    private static class DurationScroller extends Scroller {
        /**
         * Milliseconds; used by both startScroll overloads until setDuration changes it.
         */
        private int duration = 500;

        public DurationScroller(Context context,
                                DecelerateInterpolator decelerateInterpolator) {
            super(context, decelerateInterpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // Drops the duration ViewPager computed from distance and velocity, so every page
            // change takes the same time.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
