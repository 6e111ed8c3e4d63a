/*
 * Shows a match-day countdown as days, hours, minutes and seconds fields separated by three colon
 * images, and inflates its binding once at construction. Callers push each new MatchDayCountdown
 * through updateCountdown, which picks the visible fields by whether any whole days remain.
 * Callers can also restyle the fields by clearing their backgrounds or tinting the colons, and the
 * colon views are exposed for animation.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.countDownTimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnetix.bundesliga.R
import app.ui.binding.LiveMatchDayCountdownBinding as LiveMatchDayCountDownTimerBinding
import app.util.getColorCompat
import app.util.hideView
import app.util.showView
import app.util.tintDrawable
import models.MatchDayCountdown
import java.util.Locale

class LiveMatchDayCountDownTimerLayout(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned in init by initBinding, so every public method can use it once the constructor has
     * returned.
     */
    private lateinit var binding: LiveMatchDayCountDownTimerBinding

    init {
        initBinding(context)
    }

    override fun onViewRemoved(view: View) {
        super.onViewRemoved(view)
    }

    /**
     * Days and seconds are never shown together. With days=2 the days field and first colon show
     * while the seconds field and third colon hide, and with days=0 the reverse holds. Hours and
     * minutes are rewritten on every call.
     */
    fun updateCountdown(data: MatchDayCountdown) {
        if (data.days > 0L) {
            binding.firstColonImageView.showView()
            binding.daysValueTextView.showView()

            // Each field fills one shared format resource with its number and a short unit label,
            // formatted in the default locale.
            binding.daysValueTextView.text =
                String.format(
                    Locale.getDefault(),
                    binding.daysValueTextView.context.getString(R.string.live_match_day_timer_format),
                    data.days,
                    binding.daysValueTextView.context.getString(R.string.days_short)
                )
        } else {
            // The second colon, between hours and minutes, is never toggled here.
            binding.daysValueTextView.hideView()
            binding.firstColonImageView.hideView()
        }

        binding.hoursValueTextView.text =
            String.format(
                Locale.getDefault(),
                context.getString(R.string.live_match_day_timer_format),
                data.hours,
                context.getString(R.string.hours_short)
            )

        binding.minutesValueTextView.text =
            String.format(
                Locale.getDefault(),
                context.getString(R.string.live_match_day_timer_format),
                data.minutes,
                context.getString(R.string.minutes_short)
            )

        // Seconds are only shown once less than a day remains
        if (data.days > 0L) {
            binding.thirdColonImageView.hideView()
            binding.secondsValueTextView.hideView()
        } else {
            binding.thirdColonImageView.showView()
            binding.secondsValueTextView.showView()

            binding.secondsValueTextView.text =
                String.format(
                    Locale.getDefault(),
                    binding.secondsValueTextView.context.getString(R.string.live_match_day_timer_format),
                    data.seconds,
                    binding.secondsValueTextView.context.getString(R.string.seconds_short)
                )
        }
    }

    private fun initBinding(context: Context) {
        binding = LiveMatchDayCountDownTimerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Removes the background of all four value fields, including ones currently hidden.
     */
    fun clearTextBackgrounds() {
        val views = listOf(
            binding.daysValueTextView,
            binding.hoursValueTextView,
            binding.minutesValueTextView,
            binding.secondsValueTextView
        )

        views.forEach { view ->
            view.background = null
        }
    }

    fun tintColons(@ColorRes colorRes: Int) {
        // Tints all three colons, including any that updateCountdown has hidden.
        getViewsForAnimation().forEach {
            it.drawable.tintDrawable(context.getColorCompat(colorRes))
        }
    }

    /**
     * Builds a new list on each call, ordered first, second, third colon.
     */
    fun getViewsForAnimation(): ArrayList<ImageView> {
        return arrayListOf(
            binding.firstColonImageView,
            binding.secondColonImageView,
            binding.thirdColonImageView,
        )
    }

}
