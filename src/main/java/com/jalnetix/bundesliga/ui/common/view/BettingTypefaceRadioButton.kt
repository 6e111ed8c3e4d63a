/*
 * A radio button that applies a custom typeface from its XML attributes and any later text
 * appearance, and chooses its button drawable from a betting item's vote status and a selection
 * flag. setData and setItemSelected each store their value and then rebuild the drawable, so they
 * can be called in any order and the drawable always matches both. Typeface work is skipped in the
 * layout editor preview.
 */
package com.jalnetix.bundesliga.ui.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.jalnetix.bundesliga.R
import fonts.TypefaceHelper
import bettingitems.BettingItem

class BettingTypefaceRadioButton constructor(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {
    init {
        initTypeface(context, attrs)
    }

    private var bettingData: BettingItem? = null

    private var itemSelected: Boolean = false

    fun setData(data: BettingItem?) {
        bettingData = data
        updateButtonDrawable()
    }

    fun setItemSelected(selected: Boolean) {
        itemSelected = selected
        updateButtonDrawable()
    }

    // Picks the button drawable from the vote status and the selection state
    private fun updateButtonDrawable() {
        // Status 2 gives the enabled spinner pair, 3 the won pair and 4 the lost pair. Any other
        // status, or a null item or vote, falls back to the disabled spinner pair. For example,
        // status 3 with itemSelected true yields betting_won_selected.
        val drawableRes = when (bettingData?.getVote()?.voteStatus) {
            2 -> if (itemSelected) R.drawable.betting_spinner_selected_enabled else R.drawable.betting_spinner_unselected_enabled
            3 -> if (itemSelected) R.drawable.betting_won_selected else R.drawable.betting_won_unselected
            4 -> if (itemSelected) R.drawable.betting_lost_selected else R.drawable.betting_lost_unselected
            else -> if (itemSelected) R.drawable.betting_spinner_selected_disabled else R.drawable.betting_spinner_unselected_disabled
        }
        buttonDrawable = resources.getDrawable(drawableRes)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        // super runs first, so the helper's typeface wins over the one set by the style.
        super.setTextAppearance(context, resId)
        if (!isInEditMode) {
            TypefaceHelper.applyFromTextAppearance(context, resId, this)
        }
    }

    private fun initTypeface(context: Context, attrs: AttributeSet) {
        if (!isInEditMode) {
            TypefaceHelper.applyFromAttributes(context, attrs, this)
        }
    }
}
