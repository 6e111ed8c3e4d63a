/*
 * Shows a header for the live match day that switches between two child views in an inflated
 * layout: a countdown counter and a manager stats header. On setup the counter is shown, the stats
 * are hidden, and this view registers itself as the counter's timer listener. When the timer
 * finishes, it unregisters, stops the counter and shows stats tab 0. startCountdown reads the
 * seasonEnd flag, so setSeasonEnd must come first to take effect. The other setters pass data
 * straight to one child, and every lookup is null-safe, so a missing child is skipped.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalnetix.bundesliga.R
import model.LiveUserData as ManagerUser
import com.jalnetix.bundesliga.ui.livematch2.listener.CounterTimerListener

class LMDModularHeaderView : LinearLayout, CounterTimerListener {

    /**
     * Only startCountdown reads this flag, so changing it alters nothing on screen until the next
     * startCountdown call.
     */
    private var seasonEnd: Boolean = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
       val inflater : LayoutInflater  = LayoutInflater.from(context)
        inflater.inflate(2131558811,this,true)

        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.visibility = View.GONE
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.visibility = View.VISIBLE
        // The listener is set only here, so onTimerFinished can reach this view only while this
        // registration stands.
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.setTimerListener(this)
    }


    // Once the countdown has run out, the stats header replaces the counter
    override fun onTimerFinished() {
        // After the listener is cleared, no later finish callback reaches this view, even if
        // startCountdown sets a new countdown.
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.setTimerListener(null)
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.stopTicking()
        showStatsTab(0)
    }

    fun setSinglePlayerLeague(isSinglePlayerLeague : Boolean){
        findViewById<LinearLayout>(R.id.tabs_header)?.setVisibility(if(isSinglePlayerLeague) View.GONE else View.VISIBLE)
        // A single-player league hides the counter; otherwise the counter keeps its current
        // visibility rather than being forced visible.
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.visibility = if(isSinglePlayerLeague) View.GONE else findViewById<TeamCenterCounterHeaderView>(R.id.counter_header).visibility
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.setSinglePlayerLeague(isSinglePlayerLeague)
    }

    fun setUser(user : ManagerUser?){
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.bindUserData(user)
    }

    fun resetCounter(){
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.resetCounters()
    }

    fun startCountdown(milis : Long){
        // For example, with seasonEnd true the stats show, the counter is hidden and no countdown
        // is set.
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.visibility = if(seasonEnd) View.VISIBLE else View.GONE
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.visibility = if(seasonEnd) View.GONE else View.VISIBLE

        if(!seasonEnd)
            findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.setCountdown(milis)
    }

    /**
     * pos goes unchanged to selectTab; onTimerFinished passes 0.
     */
    fun showStatsTab(pos : Int){
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.visibility = View.VISIBLE
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.visibility = View.GONE
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.selectTab(pos)
    }

    /**
     * Both point values are forwarded so the stats header can animate from pointsBefore to
     * pointsNow.
     */
    fun setPlacementChange(pointsBefore : Int , pointsNow : Int , rank : Int){
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.animatePointsAndRank(pointsBefore, pointsNow , rank)
    }

    fun setPointsAndRank(points: Int , rank: Int){
        findViewById<TeamCenterManagerStatsHeaderView>(R.id.stats_header)?.setPointsAndRank(points , rank)
    }

    fun setLiveMatchDayNumber(number : Int){
        findViewById<TeamCenterCounterHeaderView>(R.id.counter_header)?.setLiveMatchDayNumber(number)
    }

    fun setSeasonEnd(seasonEnd : Boolean){
        this.seasonEnd = seasonEnd
    }
}
