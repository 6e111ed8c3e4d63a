package listeners

import android.os.Parcelable
import app.events.LiveEvent
import models.MatchDay
import api.response.LiveMatchDayOverviewResponse

/** The team center as the live matchday page hands it the match days, the countdown, league changes and live events. */
interface TeamCenterEventListener {
    fun onMatchDayLoaded(matchDayResponse: LiveMatchDayOverviewResponse, fallbackId: Int, selectedMatchDay: Int)
    fun onTimeUpdate(days: Int, hrs: Int, mins: Int)
    fun onLeagueChanged(leagueId: String)
    fun onMatchDaysChanged(matchDays: List<MatchDay>)
    fun onMatchEvent(matchEvent: LiveEvent?)
    fun saveScrollState(): Parcelable?
}
