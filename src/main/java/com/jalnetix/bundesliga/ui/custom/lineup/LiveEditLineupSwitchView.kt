package com.jalnetix.bundesliga.ui.custom.lineup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getDimenPixelSize
import app.util.resolveColor
import app.util.setOnClickAction
import app.ui.binding.LineupSwitchBinding
import com.jalnetix.bundesliga.R

/**
 * A custom switch view used to switch between a left and a right item.
 *
 * @param context The context in which the view is running
 * @param attrs The attributes of the XML tag that is inflating the view
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view
 */
class LiveEditLineupSwitchView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: LineupSwitchBinding =
        LineupSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * False until bind() or setLivePitchPermission() runs, so a click before either is handled as
     * "no permission".
     */
    private var livePitchPermission = false

    /**
     * Left starts selected so exactly one side is selected before bind() picks the real default.
     */
    init {
        binding.leftItemImageView.isSelected = true
        binding.rightItemImageView.isSelected = false
    }

    /**
     * Updates the switch's visual appearance based on which side is selected.
     *
     * @param onLeftSelected The event handler to execute when the left side is selected
     * @param onRightSelected The event handler to execute when the right side is selected
     */
    private fun updateSwitchAppearance(
        onLeftSelected: () -> Unit,
        onRightSelected: () -> Unit
    ) {
        // The selected side decides both the selector's target x and its colours, and that side's
        // handler runs here too. So every appearance update, including the one in bind(), fires a
        // selection callback.
        val (newX, default, pressed) = if (binding.rightItemImageView.isSelected) {
            Triple(
                binding.rightItemImageView.x,
                context.resolveColor(R.color.kb4_primary),
                context.resolveColor(R.color.kb4_alert)
            ).also { onRightSelected() }
        } else {
            Triple(
                binding.leftItemImageView.x,
                context.resolveColor(R.color.kb4_alert),
                context.resolveColor(R.color.kb4_primary)
            ).also { onLeftSelected() }
        }

        // Update the animated view
        val animatedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.getDimenPixelSize(R.dimen.border_radius_small).toFloat()
            setStroke(context.getDimenPixelSize(R.dimen.border_width), default)
        }

        binding.selectorBox.apply {
            background = animatedDrawable

            // This replaces the stroke set above, so the box ends up in the `pressed` colour:
            // alert while right is selected, primary while left is.
            animatedDrawable.setStroke(context.getDimenPixelSize(R.dimen.border_width), pressed)

            // The selector jumps straight onto the selected image's x; nothing is animated here.
            x = newX
        }
    }

    /**
     * Switches the selected side when clicked.
     *
     * @param onLeftSelected The event handler to execute when the left side is selected
     * @param onRightSelected The event handler to execute when the right side is selected
     */
    private fun onSwitchClicked(
        onLeftSelected: () -> Unit,
        onRightSelected: () -> Unit
    ) {
        // Without permission the switch never leaves the left side. A click still reports
        // onRightSelected() each time, but the selection and appearance stay unchanged.
        if (!livePitchPermission && !binding.rightItemImageView.isSelected) {
            onRightSelected()
            return
        }

        // Both flags flip together, so exactly one side stays selected.
        binding.leftItemImageView.isSelected = !binding.leftItemImageView.isSelected
        binding.rightItemImageView.isSelected = !binding.rightItemImageView.isSelected

        updateSwitchAppearance(onLeftSelected, onRightSelected)
    }

    /**
     * Binds the switch view with the necessary event handlers and initial state.
     *
     * @param onLeftSelected The event handler to execute when the left side is selected
     * @param onRightSelected The event handler to execute when the right side is selected
     * @param hasPermission Whether or not the user has livepitch permission
     */
    fun bind(
        onLeftSelected: () -> Unit,
        onRightSelected: () -> Unit,
        hasPermission: Boolean
    ) {
        // The click action reads livePitchPermission when clicked, not when bound, so later
        // setLivePitchPermission() calls still apply.
        binding.root.setOnClickAction { onSwitchClicked(onLeftSelected, onRightSelected) }

        livePitchPermission = hasPermission

        // The default selected item should be changed according to the permission
        if (livePitchPermission) {
            // With permission the right side is the default.
            binding.leftItemImageView.isSelected = false
            binding.rightItemImageView.isSelected = true
        } else {
            binding.leftItemImageView.isSelected = true
            binding.rightItemImageView.isSelected = false
        }

        // This fires the default side's handler straight away during bind().
        updateSwitchAppearance(onLeftSelected, onRightSelected)
    }

    /**
     * Updates the live pitch permission.
     *
     * @param hasLivePitchPermission True if the user has live pitch permissions
     */
    fun setLivePitchPermission(hasLivePitchPermission: Boolean) {
        // This only changes how later clicks behave; the current selection and appearance are not
        // updated.
        livePitchPermission = hasLivePitchPermission
    }
}
