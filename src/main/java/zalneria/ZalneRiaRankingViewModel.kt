/*
 * Loads a competition's ranking table and, on a live match day when the user holds the live-update
 * permission, relays live message and player events to the view. applyAppConfig should run first:
 * it sets competitionId and the live-day flag from the config's date window. loadZalneRia reads
 * the user, records the permission, may start the live subscription, then fetches the table into
 * tableState. App events for the current competition force the live-day flag on and reload, which
 * can also start the live stream.
 */
package zalneria

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ZalneRiaRankingResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.util.isNowBetween
import app.competition.CompetitionSectionRepository
import app.events.CompetitionEvent
import app.enums.FeatureFlag2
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ZalneRiaRankingViewModel(
    private val competitionSectionRepository: CompetitionSectionRepository,
    private val liveEventsHelper: LiveEventBus,
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus,
) : ViewModel() {

    private var appConfig: AppConfig? = null
    private var eventsJob: Job? = null
    private var liveEventsJob: Job? = null
    /**
     * Set only through applyAppConfig; stays null until a config is applied.
     */
    var competitionId: String? = null
        private set

    /**
     * Each load replaces the previous value.
     */
    val tableState = MutableLiveData<LoadResult<ZalneRiaRankingResponse>>()

    val events = MutableLiveData<LiveEvent>()
    val liveMatchDay = MutableLiveData<Boolean>()
    val liveUpdateAllowed = MutableLiveData<Boolean>()

    init {
        App.instance.component.inject(this)
    }

    private fun publishEvent(event: LiveEvent) {
        events.value = event
    }

    // An event for this competition marks the match day as live and reloads the table
    private fun handleEvent(event: Any) {
        // Events for other competitions, or any event while competitionId is null, are ignored.
        if (event is CompetitionEvent && event.competitionId == competitionId) {
            liveMatchDay.value = true
            loadZalneRia()
            // liveUpdateAllowed here still holds the value from the previous load, because
            // loadZalneRia updates it inside a coroutine; that coroutine repeats the check once
            // the user is read.
            if (liveMatchDay.value == true && liveUpdateAllowed.value == true) {
                subscribeToLiveEvents()
            }
        }
    }

    var userPermissions: UserV4? = null

    fun loadZalneRia() {
        viewModelScope.launch {
            // Takes only the current user; later user changes need another load.
            userPermissions = datastore.userFlow.first()
            liveUpdateAllowed.value =
                userPermissions?.hasPermission(
                    FeatureFlag2.COMPETITION_TABLE_LIVE_UPDATE
                ) == true

            // Runs before the table fetch, so live events can start flowing before the table
            // arrives.
            startLiveSubscriptionIfReady()

            tableState.value = competitionSectionRepository.getZalneRiaRanking(competitionId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    private fun updateLiveMatchDay() {
        val startDate = appConfig?.liveMatchDayStartDate
        val endDate = appConfig?.liveMatchDayEndDate

        // With no config, both bounds are null.
        liveMatchDay.value = isNowBetween(startDate, endDate)
    }

    fun applyAppConfig(appConfig: AppConfig?) {
        this.appConfig = appConfig
        // A null config clears competitionId as well.
        this.competitionId = appConfig?.competitionId
        updateLiveMatchDay()
    }

    fun subscribeToEvents() {
        // At most one collector runs at a time; the fragment calls this on every view creation.
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            try {
                appEventsHelper.events
                    .filter { it is CompetitionEvent }
                    .collectLatest { handleEvent(it) }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the scope can stop the collector. Other errors are
                // reported and end it, after which a later call can start a new one.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }

        }
    }

    fun subscribeToLiveEvents() {
        // At most one collector runs at a time. Only clearing the ViewModel cancels it.
        if (liveEventsJob?.isActive == true) return
        liveEventsJob = viewModelScope.launch {
            try {
                liveEventsHelper.events
                    .filter { it.payloadType == LiveEventType.MessagesEvent.type || it.payloadType == LiveEventType.PlayerEvent.type }
                    .collectLatest { publishEvent(it) }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    /**
     * Both flags must be true. A null flag counts as false, for example before the first load
     * finishes.
     */
    private fun startLiveSubscriptionIfReady() {
        if (liveMatchDay.value == true && liveUpdateAllowed.value == true) {
            subscribeToLiveEvents()
        }
    }
}
