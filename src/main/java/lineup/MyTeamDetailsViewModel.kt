/*
 * Holds the state for a team line-up screen and publishes each result as LiveData for the view to
 * observe. Backend calls go through the repository using leagueData.leagueId. Onboarding flags and
 * user data come from the datastore, and events from the app bus are routed by onEventReceived.
 * onLineUpChanged stores the chosen player ids and saves them, and updateFilledCount later counts
 * those ids and tracks when an eleven is completed.
 */
package lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData

import api.request.SaveLineUpRequest
import api.response.EmptyResponse
import api.response.MyPlayersResponse
import api.response.UrlDataResponse
import api.response.UserV4

import app.util.CrashReporter
import app.util.LoadResult
import app.util.getLineupPlayerIds
import app.util.trackEvent
import app.events.LineupRefreshEvent
import app.events.PlayerStatusEvent
import app.events.AppEventBus
import app.model.LineUpData as LineUp
import app.ixtelor.repository.IxteLorRepository
import app.enums.AnalyticsEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class MyTeamDetailsViewModel (
    private val repository: IxteLorRepository,
    private val datastore: DatastoreHelper,
    private val eventsHelper: AppEventBus
): ViewModel(){

    /**
     * This default instance stays in place until the screen assigns the real league. Every
     * repository request here reads its leagueId at call time.
     */
    var leagueData: LeagueData = LeagueData()

    val lineupData = MutableLiveData<LoadResult<MyPlayersResponse>>()
    val ligaInsiderData = MutableLiveData<LoadResult<UrlDataResponse>>()
    val squadFormationData = MutableLiveData<LoadResult<EmptyResponse>>()
    val filledCount = MutableLiveData<Int>()
    val lineupSaved = MutableLiveData<Boolean>()
    val eventData = MutableLiveData<PlayerStatusEvent>()
    val shouldShowOnboarding = MutableLiveData<Boolean>()
    val playerNames = MutableLiveData<List<String>>()

    /**
     * Holds the filled-slot count as it was before the latest updateFilledCount call, which is
     * used to detect the step to eleven.
     */
    var filledSlots = 0
    /**
     * Holds one entry per line-up slot, written only by onLineUpChanged; a null entry is an empty
     * slot.
     */
    var selectedPlayers: List<String?> = ArrayList()
        private set
    val selectedPlayerId = MutableLiveData<String>()

    private val _onboardingTourData = MutableLiveData<UserV4>()
    val onboardingTourData: LiveData<UserV4>
        get() = _onboardingTourData

    // "1" identifies the main competition
    fun isMainCompetition(competitionId: String?): Boolean =
        competitionId == "1"


    fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                // Only these two event types reach onEventReceived. CancellationException is
                // rethrown so that normal coroutine cancellation is not reported, while any other
                // error is logged and ends the collection.
                eventsHelper.events.filter { it is PlayerStatusEvent || it is LineupRefreshEvent }
                    .collectLatest { onEventReceived(it) }
            } catch (error: Throwable) {
                if (error is CancellationException) throw error
                CrashReporter.e(error)
            }
        }
    }

    fun loadDataFromBackend () {
        viewModelScope.launch {
            subscribeToEvents()
            lineupData.value = repository.getMyPlayersLineUp(leagueData.leagueId)
        }
    }

    fun loadDataFromDatastore () {
        viewModelScope.launch (Dispatchers.IO) {
            // This runs on the IO dispatcher, so the result is published with postValue, because
            // setting a LiveData value directly needs the main thread. Only the first emission of
            // userFlow is taken.
            _onboardingTourData.postValue(datastore.userFlow.first())
        }
    }

    fun loadOnboardingTourData() {
        viewModelScope.launch {
            // The names are read before the tour is marked completed, so the completion write
            // happens only after the read returns.
            playerNames.value = datastore.squadOnboardingTutorialData.first()
            datastore.saveLineupOnboardingTourCompleted(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun loadShouldShowOnboarding() {
        viewModelScope.launch {
            // Comparing with true turns a null flag into false.
            shouldShowOnboarding.value = datastore.hasLineupOnboardingTourCompletedFlow.first() == true
        }
    }

    fun onEventReceived(event: Any) {
        // Any event other than these two types is ignored.
        if (event is PlayerStatusEvent) {
            eventData.value = event
        } else {
            when (event) {
                is LineupRefreshEvent -> {
                    // re-post the current value so observers redraw the line-up
                    lineupData.value = lineupData.value
                }
            }
        }
    }

    fun onLigaInsiderIconClicked(){
        viewModelScope.launch {
            ligaInsiderData.value = repository.getLigaInsiderData("ligainsider", leagueData.leagueId)
        }
    }

    fun onLineUpChanged(lineUpData: LineUp) {
        // Nothing is computed or saved while no formation is set.
        lineUpData.currentFormation?.let { formation ->
            selectedPlayers = lineUpData.run {
                getLineupPlayerIds(
                    formation,
                    goalkeepers,
                    defenders,
                    midfielders,
                    forwards
                )
            }

            viewModelScope.launch {
                squadFormationData.value = repository.saveLineUp(
                    leagueData.leagueId,
                    SaveLineUpRequest(formation.formationKey, selectedPlayers)
                )
            }
        }
    }

    fun updateFilledCount() {
        lineupSaved.value = true
        // The previous count must be captured here, before filledCount is overwritten below.
        filledSlots = filledCount.value ?: 0
        // a slot counts as filled when it holds a player id
        val filled = selectedPlayers.count { it != null }
        filledCount.value = filled
        // track only the step to a complete eleven
        if (filledSlots != 0 && filledSlots != filled && filled == 11)
            trackEvent(AnalyticsEvent.LINEUP_FINISHED.eventToken)
    }

    fun setSelectedPlayerId(playerId: String?) {
        selectedPlayerId.value = playerId
    }

}
