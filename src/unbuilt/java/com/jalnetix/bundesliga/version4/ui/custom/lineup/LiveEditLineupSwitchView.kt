/*
 * Draws a two-option switch with a bordered indicator over the selected option. setup sets the
 * selected flags and calls animateIndicator, which moves the indicator to that option's x, sets
 * the border color and fires the matching callback. A second call without callbacks is handed to
 * runWhenLaidOut, and it reads the selection flags at the time it runs.
 */
package com.jalnetix.bundesliga.version4.ui.custom.lineup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.util.resolveColor
import ea.runWhenLaidOut
import hq.dimenPx
import app.ui.binding.LiveEditLineupSwitchBinding

class LiveEditLineupSwitchView : ConstraintLayout {

    private val binding: LiveEditLineupSwitchBinding =
        LiveEditLineupSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    private var rightSelected = false

    /**
     * Left is the default selection until setup says otherwise.
     */
    init {
        binding.leftOption.isSelected = true
        binding.rightOption.isSelected = false
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun animateIndicator(onLeftOptionClicked: () -> Unit, onRightOptionClicked: () -> Unit) {
        // The target x and the callback follow whichever option is selected now. The callback
        // fires at once, before the indicator changes.
        val (toX, colorFrom, colorTo) = if (binding.rightOption.isSelected) {
            Triple(
                binding.rightOption.x,
                context.resolveColor(R.color.kb4_primary),
                context.resolveColor(R.color.kb4_alert)
            ).also { onRightOptionClicked() }
        } else {
            Triple(
                binding.leftOption.x,
                context.resolveColor(R.color.kb4_alert),
                context.resolveColor(R.color.kb4_primary)
            ).also { onLeftOptionClicked() }
        }

        val corners = context.dimenPx(R.dimen.border_radius_small).toFloat()
        val flash = context.dimenPx(R.dimen.border_width)

        val background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = corners
                setStroke(flash, colorFrom)
            }

        binding.indicator.background = background

        // Made in the same call, this replaces the stroke set above. The border ends in colorTo:
        // kb4_alert with right selected, kb4_primary with left.
        background.setStroke(flash, colorTo)

        // Set directly, with no animation, to the option's x at call time.
        binding
            .indicator
            .x = toX
    }


    private fun toggleSelection(onLeftOptionClicked: () -> Unit, onRightOptionClicked: () -> Unit) {
        // With right selected, or requested through setup, both flags flip and the indicator
        // follows. Otherwise only the right callback runs and the selection stays.
        if (rightSelected || binding.rightOption.isSelected) {
            binding.leftOption.isSelected = !binding.leftOption.isSelected
            binding.rightOption.isSelected = !binding.rightOption.isSelected
            animateIndicator(onLeftOptionClicked, onRightOptionClicked)
        } else onRightOptionClicked()
    }

    fun setup(
        onLeftSelected: () -> Unit,
        onRightSelected: () -> Unit,
        right: Boolean
    ) {
        // No-op callbacks keep the caller's callbacks from firing a second time.
        binding.rootView.runWhenLaidOut {
            animateIndicator({}, {})
        }
        rightSelected = right
        if (right) {
            binding.leftOption.isSelected = false
            binding.rightOption.isSelected = true
        } else {
            binding.leftOption.isSelected = true
            binding.rightOption.isSelected = false
        }
        animateIndicator(onLeftSelected, onRightSelected)
    }

    /**
     * Reads the view's selected flag, not rightSelected.
     */
    fun isRightSelected() = binding.rightOption.isSelected
}
