package com.jalnetix.bundesliga.ui.livematch2.listener

/** Told by the team center counter header when its countdown has run out. */
interface CounterTimerListener {
    fun onTimerFinished()
}
