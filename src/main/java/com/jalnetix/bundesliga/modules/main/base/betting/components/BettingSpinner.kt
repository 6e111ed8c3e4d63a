/*
 * Shows a row of nine selectable game slots that follows a ViewPager2 of betting items. setData
 * keeps only items of kind GAME whose vote type is 0, fills up to nine bound item views with them,
 * and stores both the total item count and that game count. Both setData and the page callback
 * from setViewPager turn a pager position into a slot index by subtracting the number of other
 * items. They then check the matching button and mark the matching item view through
 * setItemSelected. The binding is inflated in the constructor, so every method can use it.
 */
package com.jalnetix.bundesliga.modules.main.base.betting.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import bettingitems.BettingItem
import bettingitems.ItemKind
import com.jalnetix.bundesliga.R
import app.ui.binding.BettingSpinnerBinding

class BettingSpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Set once in init, before any other method can run, which is why it can be lateinit.
     */
    private lateinit var binding: BettingSpinnerBinding
    private var viewPager: ViewPager2? = null
    /**
     * Total number of items from the last setData call; minus gameCount it gives the number of
     * pager positions that do not map to a game slot.
     */
    private var itemCount = 0
    /**
     * Number of GAME items with vote type 0 from the last setData call; both counts stay 0 until
     * setData runs, so the offset is 0 and pager positions map directly to slots.
     */
    private var gameCount = 0

    init {
        this.inflateBinding(context)
    }

    /**
     * Maps a slot index to one of the nine button ids; any index outside 0..8 falls back to the
     * first button, while setItemSelected leaves the item views unchanged for such an index.
     */
    private fun getButtonId(index: Int) = when (index) {
        0 -> R.id.one
        1 -> R.id.two
        2 -> R.id.three
        3 -> R.id.four
        4 -> R.id.five
        5 -> R.id.six
        6 -> R.id.seven
        7 -> R.id.eight
        8 -> R.id.nine
        else -> R.id.one
    }

    /**
     * Receives the same list the fragment gives the pager adapter, so itemCount matches the
     * pager's positions and the offset below lines up with them.
     */
    fun setData(data: List<BettingItem>) {
        this.itemCount = data.size
        this.gameCount = data.count { it.kind == ItemKind.GAME && it.vote?.getType() == 0 }
        // Uses the pager's current page, or 0 when no pager has been set.
        val index = this.viewPager?.currentItem ?: 0
        // Positions before the offset are clamped to slot 0. Example: 12 items of which 9 are
        // games gives an offset of 3, so pager position 5 selects slot 2 and position 1 selects
        // slot 0.
        val gameIndex = if (index < this.itemCount - this.gameCount) 0 else index - (this.itemCount - this.gameCount)
        // The selection is applied before the slot views receive the new data below.
        this.binding.buttonGroup.check(this.getButtonId(gameIndex))
        this.setItemSelected(gameIndex)
        // Same filter as the count above, so games.size equals gameCount; games past the ninth
        // have no slot and are skipped by the when.
        val games = data.filter { it.kind == ItemKind.GAME && it.vote?.getType() == 0 }
        games.forEachIndexed { index, betItem ->
            when (index) {
                0 -> this.binding.itemOne.setData(betItem)
                1 -> this.binding.itemTwo.setData(betItem)
                2 -> this.binding.itemThree.setData(betItem)
                3 -> this.binding.itemFour.setData(betItem)
                4 -> this.binding.itemFive.setData(betItem)
                5 -> this.binding.itemSix.setData(betItem)
                6 -> this.binding.itemSeven.setData(betItem)
                7 -> this.binding.itemEight.setData(betItem)
                8 -> this.binding.itemNine.setData(betItem)
            }
        }
    }

    /**
     * Marks exactly the slot at index as selected and the eight others as not selected; an index
     * outside 0..8 changes nothing.
     */
    fun setItemSelected(index: Int) {
        when (index) {
            0 -> {
                this.binding.itemOne.setItemSelected(true)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            1 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(true)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            2 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(true)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            3 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(true)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            4 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(true)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            5 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(true)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            6 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(true)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(false)
            }
            7 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(true)
                this.binding.itemNine.setItemSelected(false)
            }
            8 -> {
                this.binding.itemOne.setItemSelected(false)
                this.binding.itemTwo.setItemSelected(false)
                this.binding.itemThree.setItemSelected(false)
                this.binding.itemFour.setItemSelected(false)
                this.binding.itemFive.setItemSelected(false)
                this.binding.itemSix.setItemSelected(false)
                this.binding.itemSeven.setItemSelected(false)
                this.binding.itemEight.setItemSelected(false)
                this.binding.itemNine.setItemSelected(true)
            }
        }
    }

    /**
     * Each call registers another page callback on the given pager; passing null only clears the
     * stored pager.
     */
    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
        viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Counts are read when the callback fires, so they reflect the most recent
                    // setData call.
                    val adsOffset = this@BettingSpinner.itemCount - this@BettingSpinner.gameCount
                    // Reads the pager's current item rather than the position argument, then maps
                    // it the same way setData does.
                    val currentItem = viewPager?.currentItem ?: 0
                    val index = if (currentItem < adsOffset) 0 else currentItem - adsOffset
                    this@BettingSpinner.binding.buttonGroup.check(this@BettingSpinner.getButtonId(index))
                    this@BettingSpinner.setItemSelected(index)
                }
            },
        )
    }

    private fun inflateBinding(context: Context) {
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        this.binding = BettingSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
