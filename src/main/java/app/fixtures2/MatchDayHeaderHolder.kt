package app.fixtures2

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity2.isInPast
import app.activity2.makeGone
import app.activity2.makeVisible
import app.activity2.millisUntil
import app.activity2.parseDate
import app.events2.CompetitionCountdownTimer
import app.model.MatchCountdown
import app.ui.binding.CompetitionFixtureTitleBinding
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.CompetitionFixture
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Header row for one match day. The countdown and the live indicator are only shown for the
 * current match day.
 */
class MatchDayHeaderHolder(private val binding: CompetitionFixtureTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept so cancelCountDown can stop it. Null means this holder has no running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    // Updates countdown to next match day start.
    private fun updateCountDown(
        matchDayStartDate: String?,
        onMatchDayCountDownDataChanged: (MatchCountdown) -> Unit,
        onTimerFinished: () -> Unit,
        onTimerCreated: () -> Unit,
        countOfTimers: Int
    ) {
        // If the date is in the past, the countdown is hidden.
        if (matchDayStartDate?.let { isInPast(it) } == true) {
            binding.upcomingMatchDayCountDownLayout.makeGone()
            return
        }

        if (matchDayStartDate != null) {
            val date = parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", matchDayStartDate)
            // Create and start the timer only if this holder has none yet
            // and at most one timer is counted.
            if (countDownTimer == null && countOfTimers <= 1) {
                onTimerCreated()
                date?.let {
                    val timeUntil = date.millisUntil()
                    startCountDown(timeUntil, onMatchDayCountDownDataChanged, onTimerFinished)
                }
            }
            binding.upcomingMatchDayCountDownLayout.makeVisible()
        }
    }

    /**
     * The caller is notified before the countdown layout is hidden.
     */
    private fun onCountDownFinished(onFinished: () -> Unit) {
        onFinished()
        hideCountDownLayout()
    }

    private fun onCountDownTick(
        onChanged: (MatchCountdown) -> Unit,
        holder: MatchDayHeaderHolder,
        countdown: MatchCountdown,
    ) {
        onChanged(countdown)
        // The holder passed in is always this one, from startCountDown.
        holder.binding.upcomingMatchDayCountDownLayout.bindData(countdown)
    }

    // Updates UI based on number of active live matches.
    private fun updateLiveIndicator(liveCount: Int) {
        val visibility = if (liveCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.liveIndicatorImageView.visibility = visibility
    }

    // Initializes timer for countdown.
    private fun startCountDown(
        time: Long,
        onMatchDayCountDownDataChanged: (MatchCountdown) -> Unit,
        onTimerFinished: () -> Unit
    ) {
        // Tick every minute while at least a day is left, else every second.
        val ticks: Long = if (TimeUnit.MILLISECONDS.toDays(time) > 0) {
            60_000L
        } else {
            1_000L
        }
        // Two timers must never write into the same layout.
        countDownTimer?.cancel()
        countDownTimer = CompetitionCountdownTimer(
            time,
            ticks,
            onTick = { countdown ->
                onCountDownTick(onMatchDayCountDownDataChanged, this, countdown)
            },
            onFinished = {
                onCountDownFinished(onTimerFinished)
            },
        ).start()
    }

    private fun hideCountDownLayout() {
        binding.upcomingMatchDayCountDownLayout.makeGone()
    }

    /**
     * Clearing the field lets a later bind start a new timer, because updateCountDown only starts
     * one when the field is null.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun bind(
        competitionFixture: CompetitionFixture,
        liveCount: Int,
        currentMatchDay: Int,
        matchDayStartDate: String?,
        countOfTimers: Int,
        onMatchDayCountDownDataChanged: (MatchCountdown) -> Unit,
        onTimerFinished: () -> Unit,
        onTimerCreated: () -> Unit,
    ) {
        // When matchDayTitle is null, the formatted match-day number is shown, with 0 for a null
        // matchDay.
        binding.titleTextView.text =
            competitionFixture.matchDayTitle ?: String.format(
                Locale.getDefault(),
                binding.root.resources.getString(R.string.matchday_number__long),
                competitionFixture.matchDay ?: 0
            )
        // Both views are reset on every bind because holders are reused. Only the current match
        // day turns them back on.
        binding.liveIndicatorImageView.makeGone()
        binding.upcomingMatchDayCountDownLayout.makeGone()

        if (competitionFixture.matchDay == currentMatchDay) {
            updateCountDown(
                matchDayStartDate,
                onMatchDayCountDownDataChanged,
                onTimerFinished,
                onTimerCreated,
                countOfTimers
            )
            updateLiveIndicator(liveCount)
        }
    }
}
