package countdown

/** A countdown CountdownHandler drives: the listener ticks every interval until the stop time (elapsedRealtime), then finishes. */
internal class CountdownTimer(@JvmField val stopTimeInMillis: Long, @JvmField val countDownInterval: Long) {
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
