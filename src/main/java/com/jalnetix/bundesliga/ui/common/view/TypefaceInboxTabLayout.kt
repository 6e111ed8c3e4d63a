/*
 * A tab layout that restyles each tab's label after its tabs are built from a ViewPager. Each
 * label gets a bold condensed font, loaded once from the app assets, and a fixed text size. The
 * font is loaded in init, so it is ready before any setupWithViewPager call.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalnetix.bundesliga.R

class TypefaceInboxTabLayout constructor(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    private var typeface: Typeface? = null

    companion object {}

    init {
        loadTypeface()
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        // The tab views are the children of the first child, and a tab's label sits at index 1.
        // Children there that are not TextViews are left untouched.
        val vg = getChildAt(0) as ViewGroup
        for (i in 0 until vg.childCount) {
            val tabViewChild = vg.getChildAt(i) as ViewGroup
            val text = tabViewChild.getChildAt(1)
            if (text is TextView) {
                text.setTypeface(typeface, Typeface.NORMAL)
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time. Only tabs that exist at this point are restyled.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.fourteen_sp))
            }
        }
    }

    private fun loadTypeface() {
        typeface = Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Bold.ttf")
    }
}
