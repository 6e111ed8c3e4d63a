/*
 * Fun interface, so a lambda can stand for it; called when a timer ends.
 */
package timer

fun interface TimerFinishedListener {
    fun onTimerFinished()
}
