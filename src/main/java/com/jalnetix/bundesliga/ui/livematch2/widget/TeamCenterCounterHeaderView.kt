/*
 * Shows a days, hours, minutes and seconds countdown to a start time, along with a matchday
 * number. setCountdown breaks the remaining milliseconds into the four counters, shows them and
 * posts a ticker on the main-thread handler. Each tick takes off one second, recomputes the
 * counters and reschedules itself until nothing remains. At that point finishIfExpired stops the
 * handler and notifies the listener. isRunning guards against a second ticker chain being started
 * while one is active.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.ui.livematch2.listener.CounterTimerListener
import app.ui.binding.TeamCenterCounterHeaderBinding
import java.util.Locale

class TeamCenterCounterHeaderView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = TeamCenterCounterHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var timerListener: CounterTimerListener? = null
    private var remainingMillis = 0L
    private var secondsCounter = 0
    private var minutesCounter = 0
    private var hoursCounter = 0
    private var daysCounter = 0
    private var isRunning = false
    /**
     * Bound to the main looper, so the ticker and every view update it makes run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val ticker: Runnable

    init {
        ticker = CounterTicker(this)
        binding.daysTextView.text = "0"
        binding.hoursTextView.text = "0"
        binding.minutesTextView.text = "0"
        binding.secondsTextView.text = "0"

        resetCounters()
    }

    fun resetCounters() {
        binding.daysTextView.text = "0"
        binding.hoursTextView.text = "0"
        binding.minutesTextView.text = "0"
        binding.secondsTextView.text = "0"
    }

    /**
     * The new remaining time is always stored. While a countdown is already running, nothing is
     * rescheduled; the next tick simply counts down from the new value. For example, 90061000 ms
     * is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second. A value of zero or less hides
     * the whole view without calling the listener.
     */
    fun setCountdown(timeToStart: Long) {
        remainingMillis = timeToStart

        if (!isRunning) {
            handler.removeCallbacksAndMessages(null)

            if (remainingMillis > 0) {
                val seconds = remainingMillis / 1000L
                daysCounter = (seconds / 86400L).toInt()
                hoursCounter = (seconds / 3600L % 24L).toInt()
                minutesCounter = (seconds / 60L % 60L).toInt()
                secondsCounter = (seconds % 60L).toInt()
                updateDisplay()
                isRunning = true
                handler.postDelayed(ticker, 1000L)
            } else {
                isRunning = false
                visibility = GONE
            }
        }
    }

    fun setTimerListener(listener: CounterTimerListener?) {
        timerListener = listener
    }

    fun finishIfExpired() {
        // An expired countdown always stops ticking; the listener, if set, is then told.
        if (remainingMillis <= 0) {
            stopTicking()
            timerListener?.onTimerFinished()
        }
    }

    /**
     * Removes the ticker and every other pending message on this handler, and clears isRunning so
     * a later setCountdown can start a new chain.
     */
    fun stopTicking() {
        handler.removeCallbacks(ticker)
        handler.removeCallbacksAndMessages(null)
        isRunning = false
    }

    fun updateDisplay() {
        // With nothing remaining, the fields keep their previous text. Values below 10 get a
        // leading zero, so 5 shows as "05", while 12 shows unchanged.
        if (remainingMillis > 0) {
            if (daysCounter < 10) {
                binding.daysTextView.text = String.format(
                    Locale.getDefault(),
                    "%1\$s%2\$s",
                    0,
                    daysCounter
                )
            } else {
                binding.daysTextView.text = daysCounter.toString()
            }

            if (hoursCounter < 10) {
                binding.hoursTextView.text = String.format(
                    Locale.getDefault(),
                    "%1\$s%2\$s",
                    0,
                    hoursCounter
                )
            } else {
                binding.hoursTextView.text = hoursCounter.toString()
            }

            if (minutesCounter < 10) {
                binding.minutesTextView.text = String.format(
                    Locale.getDefault(),
                    "%1\$s%2\$s",
                    0,
                    minutesCounter
                )
            } else {
                binding.minutesTextView.text = minutesCounter.toString()
            }

            if (secondsCounter < 10) {
                binding.secondsTextView.text = String.format(
                    Locale.getDefault(),
                    "%1\$s%2\$s",
                    0,
                    secondsCounter
                )
            } else {
                binding.secondsTextView.text = secondsCounter.toString()
            }
        }
    }

    fun setLiveMatchDayNumber(matchDay: Int) {
        // The matchday number is inserted into the localized format string from resources.
        binding.matchDayTextView.text = String.format(
            Locale.getDefault(),
            resources.getString(R.string.kb3_matchday_number_format),
            matchDay
        )
    }

    /**
     * Removes only the ticker and leaves isRunning true, so a later setCountdown just stores the
     * new time and does not restart ticking; stopTicking is the call that allows a restart.
     */
    fun cancelTicks() {
        handler.removeCallbacks(ticker)
    }

    /** Counts the remaining time down by a second each tick and shows it; at the end the listener is told. */
    private class CounterTicker(private val view: TeamCenterCounterHeaderView) : Runnable {
        override fun run(): Unit = with(view) {
            remainingMillis -= 1000L
            val seconds = remainingMillis / 1000L
            daysCounter = (seconds / 86400L).toInt()
            hoursCounter = (seconds / 3600L % 24L).toInt()
            minutesCounter = (seconds / 60L % 60L).toInt()
            secondsCounter = (seconds % 60L).toInt()
            updateDisplay()
            // For example, 1500 ms becomes 500 ms after one tick, which shows zero seconds and
            // reschedules. The next tick reaches -500 ms, and finishIfExpired stops and notifies.
            if (remainingMillis > 0) handler.postDelayed(this@CounterTicker, 1000L) else finishIfExpired()
        }
    }
}
