package nh

fun interface TimerFinishedListener {
    fun onTimerFinished()
}
