/*
 * Decides whether live table updates are on for one competition by combining a live match day flag
 * with the user's permission. applyAppConfig sets the competition id and whether now falls in the
 * live match day window. subscribeToEvents can later turn the flag on for events with that same
 * id. loadFromDataStore reads the permission from the stored user. updateLiveUpdateState is not
 * run by any of these, so callers must invoke it afterwards.
 */
package app.competition.table

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.UserV4
import app.util.CrashReporter
import app.util.isNowBetween
import app.enums.FeatureFlag2
import app.events.CompetitionEvent
import app.events.AppEventBus
import app.model.AppConfigData as AppConfig
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ZalneRiaOverviewViewModel(
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus
) : ViewModel() {

    private var user: UserV4? = null
    var competitionId: String? = null
    val liveUpdateEnabled = MutableLiveData<Boolean>()
    val liveMatchDay = MutableLiveData<Boolean>()
    val liveMatchDayPermission = MutableLiveData<Boolean>()
    /**
     * Starts at the season points position, 1.
     */
    var selectedPosition = PointsMode.SEASON_POINTS.position

    init {
        App.instance.component.inject(this)
    }

    /**
     * Only ever sets the flag to true; it is cleared only when applyAppConfig runs again.
     */
    private fun handleEvent(event: Any?) {
        if (event is CompetitionEvent) {
            if (event.competitionId == competitionId) {
                liveMatchDay.value = true
            }
        }
    }

    // On a live match day, live updates depend on the user's permission
    fun updateLiveUpdateState() {
        // For example, a live match day with no permission value yields false; any non-live state,
        // including null, yields true.
        liveUpdateEnabled.value = if (liveMatchDay.value == true) {
            liveMatchDayPermission.value == true
        } else {
            true
        }
    }

    fun loadFromDataStore() {
        viewModelScope.launch {
            // Reads only the first emitted user, so later changes need refresh.
            user = datastore.getUserFlow().first()
            liveMatchDayPermission.value =
                user?.hasPermission(FeatureFlag2.COMPETITION_TABLE_LIVE_UPDATE) ?: false
        }
    }

    fun refresh() {
        loadFromDataStore()
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }

    fun applyAppConfig(appConfigData: AppConfig?) {
        competitionId = appConfigData?.competitionId
        liveMatchDay.value = isNowBetween(
            appConfigData?.liveMatchDayStartDate,
            appConfigData?.liveMatchDayEndDate
        )
    }

    fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                appEventsHelper
                    .events
                    .filter { it is CompetitionEvent }
                    .collect {
                        handleEvent(it)
                    }
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops collection without being reported; other errors
                // are reported and end collection.
                throw e
            } catch (e: Throwable) {
                CrashReporter.e(e)
            }
        }
    }
}
