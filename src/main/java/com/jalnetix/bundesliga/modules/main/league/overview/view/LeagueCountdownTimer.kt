/*
 * Compound view that shows a countdown as days, hours, minutes and seconds fields. setTimeToRun
 * splits a total in seconds through a chain of update calls; each passes its quotient up, then
 * stores its remainder in the CountdownRunnable and on screen. The runnable gets this view as its
 * CountdownListener and the same Handler, so restartTimer and cancelTimer control it by clearing
 * that handler's queue.
 */
package com.jalnetix.bundesliga.modules.main.league.overview.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import util.ViewUtils
import app.ui.binding.ViewCountdownTimerBinding
import countdown.CountdownListener
import countdown.CountdownRunnable
import java.util.Locale

class LeagueCountdownTimer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), CountdownListener {
    private lateinit var timerRunnable: CountdownRunnable
    private lateinit var binding: ViewCountdownTimerBinding
    /**
     * Declared before the init block, so it is already set when initView passes it to the
     * runnable.
     */
    private val handler = Handler()

    init {
        initView(context)
    }

    override fun onTimerFinished() {}

    override fun cancelTimer() {
        // Drops every callback and message pending on this handler, including any the runnable has
        // posted to it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setDays(days: Int) {
        // Values under 10 get a leading zero, so 7 shows as 07; larger values, even 100 days, are
        // shown unpadded.
        binding.daysValue.text = if (days < 10) {
            String.format(Locale.getDefault(), "0%1\$d", days)
        } else days.toString()
    }

    override fun setHours(hours: Int) {
        binding.hoursValue.text = if (hours < 10) {
            String.format(Locale.getDefault(), "0%1\$d", hours)
        } else hours.toString()
    }

    override fun setMinutes(minutes: Int) {
        binding.minutesValue.text = if (minutes < 10) {
            String.format(Locale.getDefault(), "0%1\$d", minutes)
        } else minutes.toString()
    }

    override fun setSeconds(seconds: Int) {
        binding.secondsValue.text = if (seconds < 10) {
            String.format(Locale.getDefault(), "0%1\$d", seconds)
        } else seconds.toString()
    }

    fun setTimeToRun(seconds: Int) {
        // Example: 90061 seconds gives 1501 minutes and 1 second, then 25 hours and 1 minute, then
        // 1 day and 1 hour, so every field shows 01.
        updateSeconds(seconds)
    }

    // Each step hands the larger unit up first, then keeps the remainder
    private fun updateSeconds(totalSeconds: Int) {
        // Recursing first means days are written before hours, hours before minutes and minutes
        // before seconds.
        updateMinutes(totalSeconds / 60)
        val seconds = totalSeconds % 60
        timerRunnable.setSeconds(seconds)
        setSeconds(seconds)
    }

    private fun updateMinutes(totalMinutes: Int) {
        updateHours(totalMinutes / 60)
        val minutes = totalMinutes % 60
        timerRunnable.setMinutes(minutes)
        setMinutes(minutes)
    }

    private fun updateHours(totalHours: Int) {
        updateDays(totalHours / 24)
        val hours = totalHours % 24
        timerRunnable.setHours(hours)
        setHours(hours)
    }

    private fun updateDays(days: Int) {
        timerRunnable.setDays(days)
        setDays(days)
    }

    private fun initView(context: Context) {
        binding = ViewCountdownTimerBinding.inflate(LayoutInflater.from(context), this, true)
        timerRunnable = CountdownRunnable(this, handler)
        // Fills all four fields with 00 before any time is set.
        resetDisplay()
    }

    private fun resetDisplay() {
        binding.secondsValue.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.minutesValue.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.hoursValue.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.daysValue.text = String.format(Locale.getDefault(), "0%1\$d", 0)
    }

    fun setHighlighted(highlighted: Boolean) {
        // Highlighted uses kb_04_steel, otherwise kb_08_midnight; the same colour goes to all four
        // labels and values.
        val color = ViewUtils.getColor(context, if (highlighted) R.color.kb_04_steel else R.color.kb_08_midnight)
        binding.daysLabel.setTextColor(color)
        binding.daysValue.setTextColor(color)
        binding.hoursLabel.setTextColor(color)
        binding.hoursValue.setTextColor(color)
        binding.minutesLabel.setTextColor(color)
        binding.minutesValue.setTextColor(color)
        binding.secondsLabel.setTextColor(color)
        binding.secondsValue.setTextColor(color)
    }

    fun restartTimer() {
        // Clearing the queue first means nothing posted earlier to this handler runs alongside the
        // fresh run() call.
        handler.removeCallbacksAndMessages(null)
        timerRunnable.run()
    }
}
