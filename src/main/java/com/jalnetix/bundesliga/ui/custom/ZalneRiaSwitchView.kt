/*
 * A two-option switch in which the left or right item is marked by each text view's enabled state
 * and a bordered background. Taps on the root run toggleSelection, which may refuse the right item
 * when the caller lacks permission. selectLeft and selectRight set either state directly.
 * setLiveMatchDayState restyles the right item, and selectRight chooses the alert border from the
 * flag it stores.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setCompoundEndDrawable
import app.util.setCompoundEndIcon
import app.util.setOnClickAction
import app.ui.binding.ZalneRiaSwitchBinding

import com.jalnetix.bundesliga.R

class ZalneRiaSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ZalneRiaSwitchBinding

    private var leftSelected = false
    private var liveMatchDay = false

    init {
        val inflater = LayoutInflater.from(context)

        binding = ZalneRiaSwitchBinding.inflate(inflater, this, true)

        // Starts on the left, while the enabled states come from the inflated layout until a
        // select call runs.
        leftSelected = true
    }

    private fun toggleSelection(
        hasUserPermission: Boolean, onRightSelected: () -> Unit, onLeftSelected: () -> Unit
    ) {
        // The enabled flips below assume both text views already match leftSelected, as after
        // selectLeft or selectRight.
        leftSelected = !leftSelected

        // Without permission, leaving the left item only reports the attempt and keeps it selected
        if (!leftSelected && !hasUserPermission) {
            leftSelected = true

            onRightSelected()
        } else {
            binding.leftItemTextView.isEnabled = !binding.leftItemTextView.isEnabled
            binding.rightItemTextView.isEnabled = !binding.rightItemTextView.isEnabled

            // An enabled left text means the flip just selected the left item.
            if (binding.leftItemTextView.isEnabled) {
                onLeftSelected()

                binding.leftItemTextView.background =
                    resolveDrawable(context, R.drawable.bg_rounded_with_primary_border)
                binding.rightItemLayout.background = null
            } else {
                onRightSelected()

                if (hasUserPermission) {
                    selectRight()
                }
            }
        }
    }

    fun selectLeft() {
        leftSelected = true

        binding.leftItemTextView.isEnabled = true
        binding.rightItemTextView.isEnabled = false

        binding.leftItemTextView.background =
            resolveDrawable(context, R.drawable.bg_rounded_with_primary_border)

        binding.rightItemLayout.background = null
    }

    fun selectRight() {
        leftSelected = false

        binding.leftItemTextView.isEnabled = false
        binding.rightItemTextView.isEnabled = true

        binding.leftItemTextView.background = null

        // The border is chosen only here, so setLiveMatchDayState must come first for the alert
        // border to show on an already selected right item.
        if (liveMatchDay) {
            binding.rightItemLayout.background =
                resolveDrawable(context, R.drawable.bg_rounded_with_alert_border)
        } else {
            binding.rightItemLayout.background =
                resolveDrawable(context, R.drawable.bg_rounded_with_primary_border)
        }
    }

    /**
     * Each call replaces the click action, and the permission flag is fixed at this call.
     */
    fun setSelectionListeners(
        hasUserPermission: Boolean, onLeftSelected: () -> Unit, onRightSelected: () -> Unit
    ) {
        binding.root.setOnClickAction {
            // toggleSelection takes the right callback before the left one, and the arguments
            // follow that order.
            toggleSelection(hasUserPermission, onRightSelected, onLeftSelected)
        }
    }

    /**
     * Changes only the right text's icon, color and typeface; the border waits for the next
     * selectRight.
     */
    fun setLiveMatchDayState(isLive: Boolean) {
        liveMatchDay = isLive

        if (isLive) {
            binding.rightItemTextView.apply {
                setCompoundEndIcon(R.drawable.ic_red_circle)

                setTextColor(resolveColor(this.context, R.color.kb4_alert))
                setTypeface(
                    ResourcesCompat.getFont(context, R.font.kb_pitch_still),
                    Typeface.ITALIC
                )
            }
        } else {
            binding.rightItemTextView.apply {
                setCompoundEndDrawable(null)

                setTextColor(context.getColorStateList(R.color.button_text_selector))
                setTypeface(
                    ResourcesCompat.getFont(context, R.font.kb_volksans_regular),
                    Typeface.NORMAL
                )
            }
        }
    }

}
