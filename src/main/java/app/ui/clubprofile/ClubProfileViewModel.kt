/*
 * Loads one team profile for the screen and forwards a filtered stream of live events to
 * observers. Callers set screenData and then call getDataFromBackend. That call first makes sure
 * the live-event subscription is running. It then picks one of two repositories, based on the
 * navigation section that opened the screen, and writes the result into clubProfileResult.
 * Dependencies are injected in init, at construction, before either method can use them.
 */
package app.ui.clubprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.TeamProfileResponse
import app.util.CrashReporter
import app.util.LoadResult
import app.competition.CompetitionSectionRepository
import app.enums.NavigationSection
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveEventBus
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ClubProfileViewModel : ViewModel() {
    @Inject lateinit var ixteLorRepository: IxteLorRepository
    @Inject lateinit var competitionSectionRepository: CompetitionSectionRepository
    @Inject lateinit var liveEventsHelper: LiveEventBus

    /**
     * Stays unset until getDataFromBackend runs with screenData present and the repository call
     * returns.
     */
    val clubProfileResult = MutableLiveData<LoadResult<TeamProfileResponse>>()

    private val _liveEvents = MutableLiveData<LiveEvent>()
    val liveEvents: LiveData<LiveEvent>
        get() = _liveEvents

    /**
     * Must be assigned before getDataFromBackend; while it is null, that method does nothing.
     */
    var screenData: ScreenData? = null

    private var liveEventsJob: Job? = null

    init {
        App.instance.component.inject(this)
    }

    private fun postEvent(event: LiveEvent) {
        // Assigning value directly works here because every caller runs inside viewModelScope,
        // which dispatches on the main thread.
        _liveEvents.value = event
    }

    fun getDataFromBackend() {
        screenData?.let {
            viewModelScope.launch {
                // Starting the subscription inside each load keeps events flowing after a reload,
                // and the guard inside it stops a second collector from starting.
                subscribeToLiveEvents()
                // Every section except MANAGER loads through the competition repository. For
                // MANAGER, the ixteLor repository is used, with null league or team ids passed as
                // empty strings.
                clubProfileResult.value = if (it.fromSection != NavigationSection.MANAGER.section) {
                    competitionSectionRepository.getTeamProfileData(it.competitionId, it.teamId)
                } else {
                    ixteLorRepository.getTeamProfileData(it.leagueId.orEmpty(), it.teamId.orEmpty())
                }
            }
        }
    }

    fun subscribeToLiveEvents() {
        // Returning while a job is active keeps it to one collector, so each event is posted once.
        if (liveEventsJob?.isActive == true) return
        liveEventsJob = viewModelScope.launch {
            try {
                // Only team-change and message payloads get through, and each one is pushed to
                // liveEvents.
                liveEventsHelper.events
                    .filter { event ->
                        event.payloadType == LiveEventType.ZalneRiaTeamChanged.type ||
                        event.payloadType == LiveEventType.MessagesEvent.type
                    }
                    .collectLatest {
                        postEvent(it)
                    }
            } catch (e: Throwable) {
                // Any failure other than cancellation ends collection and is reported rather than
                // propagated.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }
}
