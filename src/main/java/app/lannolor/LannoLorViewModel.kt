/*
 * Holds ranking-screen state: which tab starts selected and the current matchday number, kept as a
 * field and pushed through LiveData. Callers set screenData and then call init(), which collects
 * both event buses in viewModelScope and picks the tab from the competition's live match-day
 * window. A matchday event for the screen's challenge recomputes the tab and publishes the new
 * number.
 */
package app.lannolor

import app.util.CrashReporter
import app.util.isNowBetween
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import app.events.LiveEventType
import app.events.MatchdayNumberEvent
import app.events.AppEventBus
import app.events.LiveEventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LannoLorViewModel(
    private val liveEventsHelper: LiveEventBus,
    private val appEventsHelper: AppEventBus
) : ViewModel() {

    enum class RankingTab(val position: Int) {
        MATCH_DAY(1), LEADERBOARD(2)
    }

    var screenData: ScreenData? = null

    init {
        App.instance.component.inject(this@LannoLorViewModel)
    }

    private var _currentMatchday: Int = 0
    val currentMatchday: Int
        get() = _currentMatchday

    val matchdayLiveData = MutableLiveData(0)

    /**
     * Stays on the leaderboard until init() runs updateSelectedPosition.
     */
    var selectedPosition = RankingTab.LEADERBOARD.position

    /**
     * Keeps the backing field and the LiveData in step; assigning value requires the main thread.
     */
    fun setCurrentMatchday( matchDay : Int ) {
        this._currentMatchday = matchDay
        matchdayLiveData.value = matchDay
    }

    fun init() {
        subscribeToLiveEvents()
        subscribeToAppEvents()

        updateSelectedPosition()
    }

    private fun updateSelectedPosition() {

        // With screenData null, this matches only a configuration whose competitionId is null.
        val newCompetitionConfiguration = App.instance.competitionConfigurations.find {
            it.competitionId == screenData?.competitionId
        }

        selectedPosition = if (isNowBetween(newCompetitionConfiguration?.liveMatchDayStartDate, newCompetitionConfiguration?.liveMatchDayEndDate)) {
            RankingTab.MATCH_DAY.position
        } else {
            RankingTab.LEADERBOARD.position
        }
    }

    private fun handleLiveEvent(event: Any?) {
        when ( event) {
            is MatchdayNumberEvent -> {
                if ( event.challengeId == screenData?.challengeId ) {
                    // A repeated number changes nothing, so observers see only real changes.
                    if ( _currentMatchday != event.matchdayNumber ) {

                        // The tab is recomputed before the number is published, so
                        // matchdayLiveData observers read the updated selectedPosition.
                        updateSelectedPosition()

                        setCurrentMatchday( event.matchdayNumber )
                    }
                }
            }
        }
    }

    private fun subscribeToAppEvents() {
        viewModelScope.launch {
            appEventsHelper.events.collectLatest {
                handleLiveEvent(it)
            }
        }
    }

    private fun subscribeToLiveEvents(){
        viewModelScope.launch {
            try {
                liveEventsHelper
                    .events
                    .filter {
                        // Only these three payload types pass; handleLiveEvent then acts only on
                        // MatchdayNumberEvent.
                        it.payloadType == LiveEventType.MessagesEvent.type ||
                                it.payloadType == LiveEventType.MatchStatusChanged.type ||
                                it.payloadType == LiveEventType.ZalneRiaTeamChanged.type
                    }
                    .collectLatest {
                        handleLiveEvent(it)
                    }
            } catch ( e : Throwable) {
                // A failure ends this subscription only; the app-event collector keeps running.
                CrashReporter.logException(e)
            }
        }
    }
}
