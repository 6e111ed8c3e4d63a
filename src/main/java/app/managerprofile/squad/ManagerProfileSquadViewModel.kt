/*
 * Holds the state for a manager's squad screen: it loads the squad named by screenData, publishes
 * it in results, and relays app events. screenData must be set before getDataFromBackend, which
 * also starts the event subscription. A RefreshEvent triggers a new fetch, and a PlayerStatusEvent
 * is forwarded to events. selectedOption cycles through SortCriterion positions.
 */
package app.managerprofile.squad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ManagerSquadResponse
import api.response.UserV4
import app.util.CrashReporter
import app.enums.FeatureFlag2
import app.enums.SortCriterion
import app.events.AppEvent
import app.events.PlayerStatusEvent
import app.events.RefreshEvent
import app.events.AppEventBus
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ManagerProfileSquadViewModel : ViewModel() {

    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    @Inject
    lateinit var datastore: DatastoreHelper

    var screenData: ScreenData? = null

    @Inject
    lateinit var appEventsHelper: AppEventBus

    val selectedOption = MutableLiveData<Int>()

    val results = MutableLiveData<ManagerSquadResponse>()
    val events = MutableLiveData<PlayerStatusEvent>()

    private var eventsJob: Job? = null

    var currentUser: UserV4? = null
        private set

    init {
        // Injection must come before the next line, since reading a lateinit datastore before it
        // is set throws.
        App.instance.component.inject(this)
        currentUser = datastore.getCurrentUser()
    }

    private fun handleEvent(event: Any?) {
        when (event) {
            is PlayerStatusEvent -> events.value = event
            is RefreshEvent -> {
                // Reloads the squad. The running subscription is kept, because subscribeToEvents
                // returns early while it is active.
                getDataFromBackend()
            }
        }
    }

    private fun postResult(result: ManagerSquadResponse) {
        results.value = result
    }

    private fun subscribeToEvents() {
        // Prevents a second collector, which would handle each event twice. Once the job stops,
        // the next fetch starts a new one.
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            try {
                appEventsHelper.events
                    .filter {
                        when (it) {
                            is AppEvent -> true
                            is PlayerStatusEvent -> true
                            is RefreshEvent -> true
                            else -> false
                        }
                    }
                    .collectLatest { event ->
                        handleEvent(event)
                    }
            } catch (e: Throwable) {
                // Rethrowing keeps viewModelScope cancellation working. Any other error is
                // reported, and collection ends.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    fun getDataFromBackend() {
        // Without screenData nothing is fetched and no subscription starts.
        val data = screenData ?: return
        viewModelScope.launch {
            viewModelScope.launch {
                subscribeToEvents()
                try {
                    // On failure the error is reported and results keeps its previous value.
                    val result = ixteLorRepository.getManagerSquadDetails(data.managerId, data.leagueId)
                    postResult(result)
                } catch (e: Throwable) {
                    CrashReporter.e(e)
                }
            }
        }
    }

    fun isOwnProfile(managerId: String?): Boolean {
        // A null current user with a null managerId counts as the user's own profile.
        return currentUser?.userId == managerId
    }

    fun selectOption(option: Int) {
        selectedOption.value = option
    }

    fun advanceOption() {
        var has7DTrend = false
        datastore.getCurrentUser()?.let {
            has7DTrend = it.hasPermission(FeatureFlag2.SEVEN_DAYS_TREND)
        }

        // After the last entry wrap around; index 0 is only used with the seven-day trend permission
        selectedOption.value = SortCriterion.entries[(selectedOption.value ?: 1).let {
            // With 4 entries and value 3, the result is 0 with the permission and 1 without it. A
            // null value counts as 1 and advances to 2.
            if (it == SortCriterion.entries.size - 1)
                if (has7DTrend)
                    0
                else
                    1
            else
                it + 1
        }].position
    }

    fun hasPermission(permission: FeatureFlag2): Boolean {
        // Returns false when no user is stored.
        return datastore.getCurrentUser()?.hasPermission(permission) ?: false
    }
}
