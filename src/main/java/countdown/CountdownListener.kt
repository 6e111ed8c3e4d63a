package countdown

/** A view showing a countdown that a [CountdownRunnable] counts down. */
interface CountdownListener {
    fun setDays(days: Int)
    fun setHours(hours: Int)
    fun setMinutes(minutes: Int)
    fun setSeconds(seconds: Int)
    fun onTimerFinished()
    fun cancelTimer()
}
