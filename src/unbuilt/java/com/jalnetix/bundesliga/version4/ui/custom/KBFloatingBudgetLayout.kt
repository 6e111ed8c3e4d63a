/*
 * Wraps a floating bar that holds a budget text, a sorting option and a filter option, inflated
 * once in init and exposed through binding. Callers wire clicks through one of the two bind
 * methods, then push state through the setters. The two setBudget overloads style the budget text
 * differently, and only the Long overload also shows both option groups and recolors the dividers.
 */
package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.FloatingBudgetLayoutBinding
import io.BalanceStatus
import util.format
import util.formatCurrency
import util.getColor
import app.util.getDrawableCompat
import util.setClickListener
import util.setGroupVisible
import util.setStartDrawable

class KBFloatingBudgetLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: FloatingBudgetLayoutBinding

    init {
        binding = FloatingBudgetLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindClickListeners(onSortingOptionClicked: () -> Unit, onBudgetClicked: () -> Unit) {
        binding.budgetTextView.setClickListener {
            onBudgetClicked()
        }
        binding.sortingOptionLayout.setClickListener {
            onSortingOptionClicked()
        }
    }

    /**
     * Unlike bindClickListeners, this also wires the filter option.
     */
    fun bindAllClickListeners(
        onSortingOptionClicked: () -> Unit,
        onFilterOptionClicked: () -> Unit,
        onBudgetClicked: () -> Unit,
    ) {
        binding.sortingOptionLayout.setClickListener {
            onSortingOptionClicked()
        }
        binding.filterOptionsLayout.setClickListener {
            onFilterOptionClicked()
        }
        binding.budgetTextView.setClickListener {
            onBudgetClicked()
        }
    }

    /**
     * Shows budget.first through the budget_format string and picks the warning icon when
     * budget.second equals either listed BalanceStatus status, otherwise the accept icon; a null
     * status also gets the accept icon.
     */
    fun setBudget(budget: Pair<Long, Int?>) = with(binding.budgetTextView) {
        text = format(
            resources.getString(R.string.budget_format),
            budget.first
        )
        val isBalanceNegative = budget.second == BalanceStatus.EXCLAMATION_MARK_POSITIVE_BALANCE.status ||
                budget.second == BalanceStatus.EXCLAMATION_MARK_NEGATIVE_BALANCE.status

        setStartDrawable(getDrawableCompat(context, if (isBalanceNegative) R.drawable.ic_warning else R.drawable.ic_accept_positive))
        // Requests layout on the whole bar so its constraints are measured again after the text
        // and start icon change size.
        this@KBFloatingBudgetLayout.requestLayout()
    }

    fun setFilterSelectionCount(count: Int) {
        with(binding.filterCountTextView) {
            // A count of zero or less hides the badge, but its text is still updated.
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }

    /**
     * Zero counts as positive: -500 gets the alert color and negative formatting, while 0 or 500
     * gets the positive color; any start icon set by the other overload is removed.
     */
    fun setBudget(buy: Long) = with(binding.budgetTextView) {
        text = formatCurrency(buy, isNegative = buy < 0L)
        setTextColor(getColor(context, if (buy < 0L) R.color.kb4_alert else R.color.kb4_positive))
        setStartDrawable(null)

        binding.topDivider.setBackgroundColor(getColor(this@KBFloatingBudgetLayout.context, R.color.kb4_high_contrast))
        binding.bottomDivider.setBackgroundColor(getColor(this@KBFloatingBudgetLayout.context, R.color.kb4_high_contrast))

        setSortingGroupVisible(true)
        setFilterGroupVisible(true)
    }

    fun setFilterGroupVisible(isVisible: Boolean) {
        binding.filterGroup.setGroupVisible(isVisible)
    }

    fun setSortingGroupVisible(isVisible: Boolean) {
        binding.sortingGroup.setGroupVisible(isVisible)
    }

    /**
     * This and setSelectedSortingOptionImage both write to the same image view, so whichever runs
     * last wins.
     */
    fun setDrawable(drawable: Drawable?) {
        binding.sortingOptionImageView.setImageDrawable(drawable)
    }

    fun setSelectedSortingOptionImage(imageResId: Int) {
        binding.sortingOptionImageView.setImageResource(imageResId)
    }
}
