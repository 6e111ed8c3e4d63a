/*
 * A tab layout that sizes and spaces its own tabs. On every measure pass it gives each tab a
 * minimum width equal to the screen width divided by the tab count. After setup from a ViewPager
 * it sets each label's text size and 2 dp side margins, and pads the tab strip by 8 dp on each
 * side. Tab views are reached as children of the layout's first child.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalnetix.bundesliga.R
import helpers.DimenUtils

class TypefaceTabLayout constructor(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    companion object {}

    // Spreads the tabs evenly over the screen width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val vg = getChildAt(0) as ViewGroup
        val cnt = vg?.childCount ?: 0
        val dispMtr = context.resources.displayMetrics
        // coerceAtLeast(1) avoids dividing by zero when there are no tabs. For example, a 1080 px
        // wide screen with 3 tabs gives each tab a minimum of 360 px.
        val w = dispMtr.widthPixels / cnt.coerceAtLeast(1)
        for (i in 0 until cnt) {
            val tabViewChild: View = vg.getChildAt(i)
            tabViewChild.minimumWidth = w
        }
        // The minimum widths are set before super, so this same measure pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        val vg = getChildAt(0) as ViewGroup
        for (i in 0 until vg.childCount) {
            val tabViewChild = vg.getChildAt(i) as ViewGroup
            val text = tabViewChild.getChildAt(1)
            if (text is TextView) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.fourteen_sp))
                val ppt = text.layoutParams as LinearLayout.LayoutParams
                ppt.leftMargin = DimenUtils.convertDpToPixel(2.0f, context).toInt()
                ppt.rightMargin = DimenUtils.convertDpToPixel(2.0f, context).toInt()
                // Reassigning the changed params makes the label request a new layout with the new
                // margins.
                text.layoutParams = ppt
            }
        }
        // Only horizontal padding is set; the top and bottom are set to zero.
        vg.setPadding(DimenUtils.convertDpToPixel(8.0f, context).toInt(), 0, DimenUtils.convertDpToPixel(8.0f, context).toInt(), 0)
    }

}
