/*
 * Holds a competition table screen's state. applyAppConfig stores the competition id and starts
 * live listening when the current time falls inside the configured live match day window.
 * getZalneRia loads the table for that id into tableData, and loadFromDataStore publishes the
 * first stored user to tableState. A CompetitionEvent matching the stored id reloads the table and
 * starts live listening, and accepted live events go to liveEventData. The id stays null until
 * applyAppConfig runs, so it should come before getZalneRia.
 */
package competition.table.official

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ZalneRiaResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.util.isNowBetween
import app.events.CompetitionEvent
import app.competition.CompetitionSectionRepository
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.AppEventBus
import app.events.LiveEventBus
import app.model.AppConfigData as AppConfig
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ZalneRiaOfficialViewModel(
    private val competitionSectionRepository: CompetitionSectionRepository,
    private val liveEventsHelper: LiveEventBus,
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus,
) :
    ViewModel() {

    val tableState = MutableLiveData<UserV4?>()
    val liveEventData = MutableLiveData<LiveEvent>()
    val tableData = MutableLiveData<LoadResult<ZalneRiaResponse?>?>()

    init {
        App.instance.component.inject(this)
    }

    var competitionId: String? = null
        private set

    private var liveMatchDay: Boolean = false

    private var eventsJob: Job? = null

    private var liveEventsJob: Job? = null

    /**
     * The result replaces tableData on the main dispatcher; before applyAppConfig the repository
     * receives a null id.
     */
    fun getZalneRia() {
        viewModelScope.launch {
            tableData.value =
                competitionSectionRepository.getZalneRia(competitionId = competitionId)
        }
    }

    fun loadFromDataStore() {
        viewModelScope.launch {
            tableState.value = datastore.userFlow.first()
        }
    }

    /**
     * A null config clears competitionId and gives isNowBetween null dates. Calling this again can
     * start a live subscription but never stops one already running.
     */
    fun applyAppConfig(appConfigData: AppConfig?) {
        this.competitionId = appConfigData?.competitionId
        // Live updates are only listened to while the live match day is running
        this.liveMatchDay = isNowBetween(
            appConfigData?.liveMatchDayStartDate,
            appConfigData?.liveMatchDayEndDate
        )

        if (liveMatchDay) {
            subscribeToLiveEvents()
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun subscribeToEvents() {
        // At most one collector runs at a time; the fragment calls this on every view creation.
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            try {
                appEventsHelper.events
                    .filter {
                        it is CompetitionEvent
                    }
                    .collect { event ->
                        handleEvent(event)
                    }
            } catch (e: Throwable) {
                // Rethrowing lets the job end when viewModelScope is cancelled; any other error is
                // reported and ends collection, and a later call may then start a new collector.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    fun subscribeToLiveEvents() {
        // This uses the same single-collector guard, so applyAppConfig and handleEvent can both
        // call it without duplicate delivery.
        if (liveEventsJob?.isActive == true) return
        liveEventsJob = viewModelScope.launch {
            try {
                liveEventsHelper.events
                    .filter {
                        // Only messages and team-changed payloads pass; every other type is
                        // dropped.
                        it.payloadType == LiveEventType.MessagesEvent.type ||
                        it.payloadType == LiveEventType.ZalneRiaTeamChanged.type
                    }.collect { event ->
                        publishLiveEvent(event)
                    }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    private fun publishLiveEvent(event: LiveEvent) {
        // LiveData keeps only the latest value, so an inactive observer sees just the last event.
        liveEventData.value = event
    }

    private fun handleEvent(event: Any?) {
        if(event is CompetitionEvent) {
            // This ignores events for other competitions.
            if(event.competitionId == competitionId) {
                liveMatchDay = true
                getZalneRia()
                subscribeToLiveEvents()
            }
        }
    }
}
