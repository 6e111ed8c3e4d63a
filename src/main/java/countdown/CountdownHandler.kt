package countdown

import android.os.Handler
import android.os.Message
import android.os.SystemClock

internal class CountdownHandler(@JvmField val timer: CountdownTimer) : Handler() {
    override fun handleMessage(msg: Message) {
        synchronized(timer) {
            val millisLeft = timer.stopTimeInMillis - SystemClock.elapsedRealtime()
            when {
                millisLeft <= 0 -> {
                    timer.listener?.onFinish()
                }

                // Below one interval no tick can fall before the end, so only one more message is
                // sent, timed for the stop time.
                millisLeft < timer.countDownInterval -> {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                }

                else -> {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    // A tick needs a listener. The finish branch skips the call when none is set.
                    timer.listener!!.onTick(millisLeft)

                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime()

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += timer.countDownInterval
                    // Example: with a 1000 ms interval and an onTick that took 2300 ms, delay goes
                    // -1300, then -300, then 700. Two ticks are dropped.
                    sendMessageDelayed(obtainMessage(MSG), delay)
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }
}
