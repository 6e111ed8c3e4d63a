/*
 * Shows a live match-day countdown as a custom ConstraintLayout that inflates its binding into
 * itself when built. bindData writes a MatchCountdown into four text views, showing either days,
 * hours and minutes or hours, minutes and seconds, never both days and seconds, with the colon
 * images hidden or shown to match. The three colon images are also the views returned for
 * animation and tinted by tintViews.
 */
package com.jalnetix.bundesliga.ui.ixteLor.countDownTimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.LiveMatchDayCountdownBinding
import app.model.MatchCountdown
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.tintDrawable
import java.util.Locale

class LiveMatchDayCountDownTimerLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var binding: LiveMatchDayCountdownBinding? = null

    /**
     * Property initializers and init blocks run in textual order, so binding must be declared
     * above this block, or its null initializer would overwrite the inflated binding.
     */
    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // Passing this with attachToParent true makes the inflated views direct children of this
        // layout.
        binding = LiveMatchDayCountdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Never null after construction, because init assigns binding before any caller can reach this
     * getter.
     */
    private val viewBinding: LiveMatchDayCountdownBinding
        get() = binding!!

    fun bindData(data: MatchCountdown) {
        viewBinding.daysValueTextView.run {
            // Zero or negative days take the else branch, hiding the days field and its colon; for
            // example, days = 2 shows the days field here and hides seconds below.
            if (data.days > 0) {
                viewBinding.firstColonImageView.makeVisible()
                makeVisible()
                text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.live_match_day_timer_format),
                    data.days,
                    context.getString(R.string.days_short)
                )
            } else {
                makeGone()
                viewBinding.firstColonImageView.makeGone()
            }
        }

        // Hours and minutes are always shown and use the same format string with their own short
        // unit label.
        viewBinding.hoursValueTextView.text = String.format(
            Locale.getDefault(),
            context.getString(R.string.live_match_day_timer_format),
            data.hours,
            context.getString(R.string.hours_short)
        )

        viewBinding.minutesValueTextView.text = String.format(
            Locale.getDefault(),
            context.getString(R.string.live_match_day_timer_format),
            data.minutes,
            context.getString(R.string.minutes_short)
        )

        // Seconds are only shown when less than a day is left
        viewBinding.secondsValueTextView.run {
            // Mirrors the days check: seconds appear only when days is 0 or less.
            if (data.days > 0) {
                viewBinding.thirdColonImageView.makeGone()
                makeGone()
            } else {
                viewBinding.thirdColonImageView.makeVisible()
                makeVisible()
                text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.live_match_day_timer_format),
                    data.seconds,
                    context.getString(R.string.seconds_short)
                )
            }
        }
    }

    fun clearBackgrounds() {
        arrayListOf(
            viewBinding.daysValueTextView,
            viewBinding.hoursValueTextView,
            viewBinding.minutesValueTextView,
            viewBinding.secondsValueTextView
        ).forEach {
            // Only the four value text views lose their backgrounds; the colon images keep theirs.
            it.background = null
        }
    }

    fun tintViews(@ColorRes color: Int) {
        // The color resource is resolved once per image, and each colon drawable is tinted in
        // place.
        viewsForAnimation.forEach { imageView ->
            imageView.drawable.tintDrawable(context.resolveColor(color))
        }
    }

    /**
     * Builds a new list on every read, so callers cannot change which views this layout holds.
     */
    val viewsForAnimation: ArrayList<ImageView>
        get() = arrayListOf(
            viewBinding.firstColonImageView,
            viewBinding.secondColonImageView,
            viewBinding.thirdColonImageView
        )

    /**
     * Adds nothing beyond the superclass behavior.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }
}
