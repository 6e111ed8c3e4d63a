/*
 * Loads the lineup for a live pitch screen and relays live match events to the screen through
 * LiveData holders. screenData must be set before loadFromBackend runs, and it chooses between the
 * league lineup and a casual challenge's live pitch. subscribeToEvents filters the shared event
 * bus down to four payload types, and routeEvent sends each event to the holder for its type.
 * loadFromDatastore builds the lineup flags from the first stored user.
 */
package ui.pitch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.MyElevenResponse
import app.util.CrashReporter
import app.util.LoadResult
import app.util.getUserType
import app.challenge.lineup.LorroTecRepository
import app.enums.NavigationSection
import app.events.LiveEventType
import app.events.LiveMatchStatusChangedEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchEventsContainer
import app.events.MatchPlayerEvent
import app.events.LiveEventBus
import app.model.TeamCenterData
import app.model.TeamCenterPlayer
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import java.util.ArrayDeque
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MyTeamLiveViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val lorroTecRepository: LorroTecRepository,
    private val liveEventsHelper: LiveEventBus,
    private val datastore: DatastoreHelper
) : ViewModel() {


    fun loadFromBackend() {
        // When screenData is null the call does nothing, and resultLiveData keeps its previous
        // value.
        screenData?.let { data ->
            viewModelScope.launch(Dispatchers.IO) {
                // Casual challenges load their pitch from the challenge repository
                val result = if (data.fromSection != NavigationSection.CASUAL.section) {
                     ixteLorRepository.getMyEleven(data.leagueId.orEmpty())
                } else {
                    lorroTecRepository.getChallengeLivePitch(data.challengeId.orEmpty())
                }
                // postValue is needed here because this coroutine runs on the IO dispatcher, and
                // setting value directly off the main thread would throw.
                resultLiveData.postValue(result)
            }
        }
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread, which is viewModelScope's
     * default dispatcher. Containers are unpacked recursively, and events of any other type are
     * dropped.
     */
    private fun routeEvent(event: Any?) {
        when (event) {
            is MatchPlayerEvent -> updateLiveData.value = event
            is LiveMatchStatusChangedEvent -> matchEventLiveData.value = event
            is LiveMatchTimeChangedEvent -> statusLiveData.value = event
            is MatchEventsContainer ->
                event.itemsParsed?.forEach { inner -> routeEvent(inner) }
        }
    }

    fun loadFromDatastore() {
        viewModelScope.launch {
            // Suspends until the datastore emits a user, then uses only that first value.
            val user = datastore.userFlow.first()
           lineupLiveData.value = TeamCenterData(true, getUserType(user), true, true, true, true, true)
        }
    }

    /**
     * Holds the current subscription. After a failure or cancellation it is no longer active, so
     * the next subscribeToEvents call starts a new collector.
     */
    private var eventsJob: Job? = null

    fun subscribeToEvents() {
        // One collector per view model; the fragment calls this on every view creation.
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            // A failure in the event stream is logged and ends this subscription until the next
            // call.
            runCatching {
                liveEventsHelper.events
                    .filter { it.payloadType in listOf(LiveEventType.PlayerEvent.type, LiveEventType.MessagesEvent.type, LiveEventType.MatchStatusChanged.type, LiveEventType.MatchMinuteChanged.type) }
                    .collectLatest { event -> routeEvent(event) }
            }.onFailure { error ->
                if (error is CancellationException) throw error
                CrashReporter.logException(error)
            }

        }
    }
    /**
     * Read only by loadFromBackend, when it is called.
     */
    var screenData: ScreenData? = null
    var isLoaded = false
    var position = 0
    var isRefreshing = false
    val resultLiveData = MutableLiveData<LoadResult<MyElevenResponse>>()
    val updateLiveData = MutableLiveData<MatchPlayerEvent>()
    val matchEventLiveData = MutableLiveData<LiveMatchStatusChangedEvent>()
    val statusLiveData = MutableLiveData<LiveMatchTimeChangedEvent>()
    val lineupLiveData = MutableLiveData<TeamCenterData>()
    var isFirstLoad: Boolean = true
    var items = arrayListOf<TeamCenterPlayer>()
    val pendingIds = ArrayDeque<Int>()
}
