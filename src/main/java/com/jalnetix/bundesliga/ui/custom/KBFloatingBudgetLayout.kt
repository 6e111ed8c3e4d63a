/*
 * Draws a floating bar with a budget figure, a sorting button, and a filter button with a
 * selection-count badge. bindBudget and setBudget both write the budget text but differ.
 * bindBudget colours the text by sign, clears the end icon and shows both option groups. setBudget
 * applies a currency format and adds a status icon. Callers wire taps through one of the two
 * listener setters and update the sort icon and filter badge separately.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.formatBudgetKmb
import app.util.formatBudgetShort
import app.util.formatBudgetValue
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setOnClickAction
import app.util.setVisibleState
import app.ui.binding.FloatingBudgetBinding
import com.jalnetix.bundesliga.R
import app.league.BalanceStatus

class KBFloatingBudgetLayout(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached during construction, so every method can use it straight away.
     */
    var binding: FloatingBudgetBinding =
        FloatingBudgetBinding.inflate(LayoutInflater.from(this.context), this, true)

    fun bindBudget(budget: Long, shouldRoundToM: Boolean) {
        // shouldRoundToM picks formatBudgetShort, otherwise formatBudgetKmb; both receive the sign
        // as a separate flag.
        val budgetValue = if (shouldRoundToM) {
            formatBudgetShort(budget, isNegative = budget < 0)
        } else {
           formatBudgetKmb(budget, isNegative = budget < 0)
        }
        // Zero counts as non-negative and gets the positive colour.
        val colorId = if (budget < 0) R.color.kb4_alert else R.color.kb4_positive
        binding.budgetTextView.apply {
            text = budgetValue
            setTextColor(context.resolveColor(colorId))
            setCompoundEndDrawable(null)
        }
        binding.sortingOptionSeparatorView.setBackgroundColor(context.resolveColor(R.color.kb4_high_contrast))
        binding.filterOptionsSeparatorView.setBackgroundColor(context.resolveColor(R.color.kb4_high_contrast))
        setSortingVisible(true)
        setFilterVisible(true)
    }

    public fun setOnSortingAndBudgetClick(onSortingOptionClicked: () -> Unit, onBudgetClicked: () -> Unit) {
        binding.budgetTextView.setOnClickAction {
            onBudgetClicked()
        }
        binding.sortingOptionLayout.setOnClickAction {
            onSortingOptionClicked()
        }
    }

    /**
     * Works like setOnSortingAndBudgetClick but also wires the filter button.
     */
    public fun setOnOptionClickListeners(onSortingOptionClicked: () -> Unit, onFilterOptionClicked: () -> Unit, onBudgetClicked: () -> Unit) {
        binding.sortingOptionLayout.setOnClickAction {
            onSortingOptionClicked()
        }

        binding.filterOptionsLayout.setOnClickAction {
            onFilterOptionClicked()
        }

        binding.budgetTextView.setOnClickAction {
            onBudgetClicked()
        }
    }

    fun setFilterVisible(shouldShow: Boolean) = binding.filterGroup.setVisibleState(shouldShow)

    fun setSortingVisible(shouldShow: Boolean) {
        binding.sortingGroup.setVisibleState(shouldShow)
    }

    fun setBudget(budget: Pair<Long, Int?>) {
        val currencyResource = binding.budgetTextView.resources.getString(R.string.budget_format)
        var status = BalanceStatus.EXCLAMATION_MARK_POSITIVE_BALANCE.status
        // Both exclamation-mark statuses map to the warning icon; any other second value gets the
        // accept icon.
        val iconPair = if (budget.second == status) {
            R.drawable.ic_warning
        } else {
            status = BalanceStatus.EXCLAMATION_MARK_NEGATIVE_BALANCE.status
            if (budget.second == status) {
                R.drawable.ic_warning
            } else {
                R.drawable.ic_accept_positive
            }
        }
        binding.budgetTextView.text = formatBudgetValue(
            currencyResource,
            budget.first
        )
        binding.budgetTextView.setCompoundEndDrawable(
            binding.budgetTextView.context.resolveDrawable(
                iconPair
            )
        )
        // The end icon can change the text view's width, so the layout is measured again.
        requestLayout()
    }

    public fun setDrawable(image: Drawable?) {
        binding.sortingOptionImageView.setImageDrawable(image)
    }

    fun setFilterSelectionCount(count: Int) {
        val selectionCountTextView = binding.filterSelectionCountTextView
        // A count of 0 or less hides the badge. The number is still written, so it is current when
        // the badge reappears.
        selectionCountTextView.isVisible = count > 0
        selectionCountTextView.text = count.toString()
    }

    fun setSelectedSortingOptionImage(@DrawableRes imageResId: Int) {
        binding.sortingOptionImageView.setImageResource(imageResId)
    }
}
