package countdown

import android.os.Handler

/**
 * Counts the time it is given down by one second each run, shows it on [listener] and runs again a second later on
 * [handler]; at zero it tells the listener the timer finished and stops.
 */
class CountdownRunnable(private val listener: CountdownListener, private val handler: Handler) : Runnable {
    private var days = 0
    private var hours = 0
    private var minutes = 0
    private var seconds = 0

    fun setDays(days: Int) { this.days = days }
    fun setHours(hours: Int) { this.hours = hours }
    fun setMinutes(minutes: Int) { this.minutes = minutes }
    fun setSeconds(seconds: Int) { this.seconds = seconds }

    override fun run() {
        var left = ((days * 24L + hours) * 60 + minutes) * 60 + seconds - 1
        if (left <= 0) {
            days = 0; hours = 0; minutes = 0; seconds = 0
            show()
            listener.onTimerFinished()
            listener.cancelTimer()
            return
        }
        seconds = (left % 60).toInt(); left /= 60
        minutes = (left % 60).toInt(); left /= 60
        hours = (left % 24).toInt()
        days = (left / 24).toInt()
        show()
        handler.postDelayed(this, 1000)
    }

    private fun show() {
        listener.setDays(days)
        listener.setHours(hours)
        listener.setMinutes(minutes)
        listener.setSeconds(seconds)
    }
}
