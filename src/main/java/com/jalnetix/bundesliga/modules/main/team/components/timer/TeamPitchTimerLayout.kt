/*
 * Shows a countdown as zero-padded day, hour, minute and second labels and forwards the end of the
 * countdown to an optional listener. setTimeToRunInSecs splits a total number of seconds through
 * the chain applySeconds, applyMinutes, applyHours and applyDays, and each step pushes its
 * remainder to both the CountdownRunnable and the matching label. The runnable gets this layout as
 * its CountdownListener and shares the layout's Handler. restart and cancelTimer both clear
 * everything posted on that Handler, and restart then runs the runnable at once.
 */
package com.jalnetix.bundesliga.modules.main.team.components.timer

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.util.Locale
import app.ui.binding.TimerLayoutBinding
import countdown.CountdownListener
import countdown.CountdownRunnable
import timer.TimerFinishedListener

/**
 * Layout showing a countdown timer
 */
@Suppress("MemberVisibilityCanPrivate", "RedundantSetter", "RedundantGetter")
class TeamPitchTimerLayout(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs), CountdownListener {
    /**
     * Property initializers and init blocks run in declaration order, so this Handler already
     * exists when the init block below passes it to the runnable.
     */
    private val handler: Handler = Handler()
    private lateinit var timerRunnable: CountdownRunnable
    private lateinit var binding: TimerLayoutBinding

    var timerListener: TimerFinishedListener? = null

    /**
     * Init layout binding
     */
    private fun initBinding(context: Context) {
        binding = TimerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        timerRunnable = CountdownRunnable(this, handler)
        resetLabels()
    }

    /**
     * Reset label default values
     */
    private fun resetLabels() {
        // Each label starts as "00".
        binding.seconds.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.days.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.minutes.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.hours.text = String.format(Locale.getDefault(), "0%1\$d", 0)
    }



    override fun setHours(hours: Int) {
        // Values below 10 get a leading zero, so 7 shows as "07" and 12 shows as "12".
        binding.hours.text = if (hours < 10) String.format(Locale.getDefault(), "0%1\$d", hours) else hours.toString()
    }

    override fun setSeconds(seconds: Int) {
        binding.seconds.text =
                if (seconds < 10) String.format(Locale.getDefault(), "0%1\$d", seconds) else seconds.toString()
    }

    override fun setMinutes(minutes: Int) {
        binding.minutes.text = if (minutes < 10) String.format(Locale.getDefault(), "0%1\$d", minutes) else minutes.toString()
    }

    override fun setDays(days: Int) {
        binding.days.text = if (days < 10) String.format(Locale.getDefault(), "0%1\$d", days) else days.toString()
    }


    /**
     * Inflates the binding and creates the runnable, so every lateinit property is set before any
     * other method can run.
     */
    init {
        initBinding(context)
    }

    /**
     * Pending posts are removed first, so the runnable does not end up scheduled twice.
     */
    fun restart() {
        handler.removeCallbacksAndMessages(null)
        timerRunnable.run()
    }

    override fun onTimerFinished() {
        timerListener?.onTimerFinished()
    }

    override fun cancelTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Splits the given seconds into days, hours, minutes and seconds
     */
    fun setTimeToRunInSecs(secs: Int) {
        applySeconds(secs)
    }

    /**
     * Apply default values for timer
     */
    private fun applySeconds(secs: Int) {
        // Recursion sets days first and seconds last. For example, 90061 seconds gives minutes
        // 1501, hours 25 and days 1, then 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 =
        // 1 second, shown as 01 01:01:01.
        applyMinutes(secs / 60)
        val tempSecs = secs % 60
        timerRunnable.setSeconds(tempSecs)
        setSeconds(tempSecs)
    }

    /**
     * Apply default values for timer
     */
    private fun applyMinutes(mins: Int) {
        applyHours(mins / 60)
        val tempMins = mins % 60
        timerRunnable.setMinutes(tempMins)
        setMinutes(tempMins)
    }

    /**
     * Apply default values for timer
     */
    private fun applyHours(hours: Int) {
        applyDays(hours / 24)
        val tempHours = hours % 24
        timerRunnable.setHours(tempHours)
        setHours(tempHours)
    }

    /**
     * Apply default values for timer
     */
    private fun applyDays(days: Int) {
        timerRunnable.setDays(days)
        setDays(days)
    }
}
