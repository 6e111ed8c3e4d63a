/*
 * Runs a platform countdown that, on each tick, splits the remaining milliseconds into days,
 * hours, minutes and seconds and hands them to the caller as a MatchCountdown. When time runs out,
 * it calls onFinished. The competition value is only stored.
 */
package app.events

import android.os.CountDownTimer
import app.model.MatchCountdown
import java.util.concurrent.TimeUnit

class CompetitionCountdownTimer(
    millis: Long,
    countDownInterval: Long,
    private val onTick: (countdown: MatchCountdown) -> Unit,
    private val onFinished: () -> Unit,
    val competition: String? = null
) : CountDownTimer(millis, countDownInterval) {
    override fun onFinish() {
        onFinished.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each unit is the whole count in what the larger unit left over: 90,061,000 ms gives 1
        // day, then 3,661,000 ms gives 1 hour, 61,000 ms gives 1 minute and 1,000 ms gives 1
        // second.
        val days: Long = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val diffHours: Long = millisUntilFinished - TimeUnit.DAYS.toMillis(days)
        val hours: Long = TimeUnit.MILLISECONDS.toHours(diffHours)
        val diffMinutes: Long = diffHours - TimeUnit.HOURS.toMillis(hours)
        val minute: Long = TimeUnit.MILLISECONDS.toMinutes(diffMinutes)
        val diffSeconds: Long = diffMinutes - TimeUnit.MINUTES.toMillis(minute)
        val second: Long = TimeUnit.MILLISECONDS.toSeconds(diffSeconds)

        onTick.invoke(
            MatchCountdown(
                days = days,
                hours = hours,
                minutes = minute,
                seconds = second,
            )
        )
    }
}
