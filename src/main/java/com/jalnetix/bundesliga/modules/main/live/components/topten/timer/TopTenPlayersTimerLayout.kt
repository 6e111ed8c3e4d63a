/*
 * Shows a countdown as four two-digit fields for days, hours, minutes and seconds, and hands the
 * same split values to a CountdownRunnable. setTimeToRun takes a total in seconds and splits it
 * through a chain of calls: seconds, then minutes, then hours, then days. The innermost call
 * finishes first, so days are set first and seconds last. The runnable is created in the
 * constructor with this view as its CountdownListener and with the view's own Handler, which
 * restartTimer and cancelTimer use.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten.timer

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.util.Locale
import app.ui.binding.TopTenTimerBinding
import countdown.CountdownListener
import countdown.CountdownRunnable

class TopTenPlayersTimerLayout : LinearLayout, CountdownListener {
    private val handler = Handler()
    /**
     * Assigned by initTimer from the constructor, and every update, restart and cancel method uses
     * it.
     */
    private lateinit var timerRunnable: CountdownRunnable
    /**
     * As a property initializer this runs before the constructor body, so binding already exists
     * when initTimer calls resetDisplays.
     */
    private val binding: TopTenTimerBinding =
        TopTenTimerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * For example, 90061 seconds gives 1501 minutes and 1 second, then 25 hours and 1 minute, then
     * 1 day and 1 hour, so the display reads 01 01 01 01.
     */
    fun setTimeToRun(time: Int) {
        updateFromSeconds(time)
    }

    private fun updateFromSeconds(seconds: Int) {
        updateFromMinutes(seconds / 60)
        val secondsInCurrentMinute = seconds % 60
        timerRunnable.setSeconds(secondsInCurrentMinute)
        setSeconds(secondsInCurrentMinute)
    }

    private fun updateFromMinutes(minutes: Int) {
        updateFromHours(minutes / 60)
        val minutesInCurrentHour = minutes % 60
        timerRunnable.setMinutes(minutesInCurrentHour)
        setMinutes(minutesInCurrentHour)
    }

    private fun updateFromHours(hours: Int) {
        updateFromDays(hours / 24)
        val hoursInCurrentDay = hours % 24
        timerRunnable.setHours(hoursInCurrentDay)
        setHours(hoursInCurrentDay)
    }

    /**
     * Days are not reduced any further, so a count of 100 or more shows all its digits.
     */
    private fun updateFromDays(days: Int) {
        timerRunnable.setDays(days)
        setDays(days)
    }

    private fun initTimer(context: Context) {
        timerRunnable = CountdownRunnable(this, handler)
        resetDisplays()
    }

    private fun resetDisplays() {
        // Puts a literal "0" before the value 0, so each field starts as "00".
        binding.seconds.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.minutes.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.hours.text = String.format(Locale.getDefault(), "0%1\$d", 0)
        binding.days.text = String.format(Locale.getDefault(), "0%1\$d", 0)
    }

    /**
     * Runs the runnable directly on the calling thread after clearing handler entries tagged with
     * it.
     */
    fun restartTimer() {
        handler.removeCallbacksAndMessages(timerRunnable)
        timerRunnable.run()
    }

    override fun onTimerFinished() {
    }

    override fun cancelTimer() {
        handler.removeCallbacks(timerRunnable)
    }

    override fun setDays(days: Int) {
        // Values below 10 get a leading zero, so 7 shows as "07", while 12 is shown unchanged.
        binding.days.text = if (days < 10) String.format(Locale.getDefault(), "0%1\$d", days) else days.toString()
    }

    override fun setHours(hours: Int) {
        binding.hours.text =
            if (hours < 10) String.format(Locale.getDefault(), "0%1\$d", hours) else hours.toString()
    }

    override fun setMinutes(minutes: Int) {
        binding.minutes.text = if (minutes < 10) String.format(Locale.getDefault(), "0%1\$d", minutes) else minutes.toString()
    }

    override fun setSeconds(seconds: Int) {
        binding.seconds.text = if (seconds < 10) String.format(Locale.getDefault(), "0%1\$d", seconds) else seconds.toString()
    }

    /**
     * This is the only constructor, so the view can only be built with attributes, as when it is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet):super(context,attrs){

        initTimer(context)
    }
}
