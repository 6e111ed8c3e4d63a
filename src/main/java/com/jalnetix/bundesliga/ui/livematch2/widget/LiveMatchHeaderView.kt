package com.jalnetix.bundesliga.ui.livematch2.widget

import android.content.Context
import android.os.CountDownTimer
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R
import models.TeamEntry
import java.util.Locale

/**
 * The team center's list header: the matchday number, a countdown to kick-off (or two numbers the page hands it),
 * the team's points (hidden in single-player leagues) and the lined-up / not lined-up tabs.
 */
class LiveMatchHeaderView(context: Context) : LinearLayout(context) {
    private val matchDayText = TextView(context)
    private val timeText = TextView(context)
    private val pointsText = TextView(context)
    private var timer: CountDownTimer? = null
    var isSeasonEnd = false

    init {
        orientation = VERTICAL
        val tabs = LinearLayout(context)
        for (tabId in intArrayOf(R.id.not_lined_up_tv, R.id.notLinedUpTab)) tabs.addView(TextView(context).apply { id = tabId }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        listOf(matchDayText, timeText, pointsText, tabs).forEach { addView(it) }
    }

    fun showMatchDayNumber(matchDay: Int) {
        matchDayText.text = String.format(Locale.getDefault(), resources.getString(R.string.kb3_matchday_number_format), matchDay)
    }

    fun setLiveMatchDayNumber(matchDay: Int) = showMatchDayNumber(matchDay)

    fun showCountdown(days: Int, hrs: Int, mins: Int) {
        timeText.text = String.format(Locale.getDefault(), "%d:%02d:%02d", days, hrs, mins)
    }

    fun showHoursMinutes(hrs: Int, mins: Int) {
        timeText.text = String.format(Locale.getDefault(), "%02d:%02d", hrs, mins)
    }

    fun showSinglePlayerLeague(singlePlayer: Boolean) {
        pointsText.visibility = if (singlePlayer) GONE else VISIBLE
    }

    fun bindTeam(team: TeamEntry) {
        pointsText.text = team.playersInLmd.orEmpty().sumOf { it.totalPointsScored }.toString()
    }

    /** Counts [millis] down by the minute; once the season has ended there is nothing to count down to. */
    fun startCountdown(millis: Long) {
        stopCountdown()
        if (isSeasonEnd) return
        timer = object : CountDownTimer(millis, 60_000L) {
            override fun onTick(left: Long) = (left / 60_000L).let { showCountdown((it / 1440).toInt(), (it / 60 % 24).toInt(), (it % 60).toInt()) }
            override fun onFinish() = showCountdown(0, 0, 0)
        }.start()
    }

    fun stopCountdown() {
        timer?.cancel()
    }
}
