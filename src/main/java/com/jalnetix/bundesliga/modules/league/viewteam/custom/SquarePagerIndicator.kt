/*
 * Shows one small radio button per page of a ViewPager and keeps the checked button in step with
 * the selected page. setViewPager stores the pager and listens to its adapter. On each adapter
 * data change, the companion helpers rebuild the buttons and swap in a fresh page listener. That
 * listener checks the button whose id matches the selected position. The buttons therefore appear
 * only after the adapter first reports a change.
 */
package com.jalnetix.bundesliga.modules.league.viewteam.custom

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.jalnetix.bundesliga.R
import helpers.DimenUtils

class SquarePagerIndicator(val from: Context, val set: AttributeSet) : RadioGroup(from, set) {

    private var pager: ViewPager? = null

    /**
     * The listener currently attached to the pager, kept so the next rebuild can remove it before
     * adding its replacement.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Nothing is registered when the pager has no adapter at call time, so the indicator stays
     * empty until one is set and it notifies.
     */
    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        val pagerAdapter = this.pager?.adapter
        pagerAdapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshButtons(this@SquarePagerIndicator)
                refreshPageListener(this@SquarePagerIndicator)
            }
        })
    }

    companion object {

        private fun refreshButtons(radioAnimatedGroup: SquarePagerIndicator) {
            with(radioAnimatedGroup) {
                removeAllViews()
                orientation = HORIZONTAL
                val viewCount = pager?.adapter?.count ?: 0
                // Adds one button per adapter page; with no adapter the count falls back to 0 and
                // the group is left empty.
                for (i in 0 until viewCount) {
                    addView(RadioButton(from).apply {
                        layoutParams = LayoutParams(DimenUtils.dpToPx(8), DimenUtils.dpToPx(4)).apply {
                            setMargins(DimenUtils.dpToPx(2), 0, DimenUtils.dpToPx(2), 0)
                        }
                        setButtonDrawable(R.drawable.get_team_selector)
                        background = null
                        // Each button's id equals its page index, which is what lets check(tabId)
                        // select the right button; page 0 starts checked.
                        id = i
                        isChecked = i == 0
                    })
                }
            }
        }

        private fun refreshPageListener(radioAnimatedGroup: SquarePagerIndicator) {
            with(radioAnimatedGroup) {
                // Removing the old listener first means repeated data changes leave exactly one
                // listener from this indicator on the pager.
                pageListener?.let { pager?.removeOnPageChangeListener(it) }
                pageListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(flicked: Int) {}

                    override fun onPageScrolled(tabId: Int, position: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(tabId: Int) {
                        check(tabId)
                    }
                }.also { pager?.addOnPageChangeListener(it) }
            }
        }
    }
}
