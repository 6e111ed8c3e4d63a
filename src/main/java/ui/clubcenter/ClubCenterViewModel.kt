/*
 * Holds the club center screen's state: the screen parameters, the loaded response, the user
 * membership, the live flag and live events. The init block injects the repository, event bus and
 * datastore. loadData needs screenData set first; it reads the first user from the datastore, then
 * fetches the club center and posts the result to responseLiveData. subscribeToLiveEvents forwards
 * only match, player and message events from the bus into liveEvents.
 */
package ui.clubcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ClubCenterResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.competition.CompetitionSectionRepository
import app.enums.FeatureFlag2
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.LiveEventBus as LiveEventsHelper
import app.model.AppConfigData as AppConfig
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ClubCenterViewModel : ViewModel() {

    @Inject
    lateinit var competitionSectionRepository: CompetitionSectionRepository

    @Inject
    lateinit var liveEventsHelper: LiveEventsHelper

    @Inject
    lateinit var datastore: DatastoreHelper

    var screenData: ScreenData? = null
    var response: ClubCenterResponse? = null
        private set
    var membership: UserV4? = null

    val liveStatus = MutableLiveData<Boolean>()
    val responseLiveData = MutableLiveData<LoadResult<ClubCenterResponse>>()

    val liveEvents = MutableLiveData<LiveEvent>()

    init {
        // Injection runs in init so the lateinit fields are set before any method uses them;
        // reading one earlier would throw UninitializedPropertyAccessException.
        App.instance.component.inject(this)
    }

    private fun setLiveEvent(event: LiveEvent) {
        liveEvents.value = event
    }

    fun isMember(): Boolean {
        // When membership is null, for example before loadData finishes, the user is not a member.
        return membership?.hasPermission(FeatureFlag2.STATUS_MEMBER) ?: false
    }

    fun saveResponse(response: ClubCenterResponse) {
        this.response = response
    }

    fun loadData() {
        // With no screenData set, loadData returns without loading anything.
        val screenData = screenData ?: return
        viewModelScope.launch {
            // first() suspends until the datastore emits a user, so membership is set before the
            // response is posted and observers can call isMember.
            membership = datastore.userFlow.first()
            responseLiveData.value = competitionSectionRepository
                .getClubCenter(screenData.teamId, screenData.competitionId, screenData.selectedDay)
        }
    }

    fun updateLiveStatus(appConfigData: AppConfig?) {
        // A null config or a null isLive value counts as not live.
        liveStatus.value = appConfigData?.isLive ?: false
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun subscribeToLiveEvents() {
        viewModelScope.launch  {
            try {
                liveEventsHelper.events
                    // Only forward event types relevant to the club center
                    .filter {
                        it.payloadType in listOf(
                            LiveEventType.PlayerEvent.type,
                            LiveEventType.MessagesEvent.type,
                            LiveEventType.MatchStatusChanged.type,
                            LiveEventType.MatchGoalsChanged.type,
                            LiveEventType.MatchMinuteChanged.type,
                        )
                    }
                    .collectLatest {
                        // setLiveEvent does not suspend, so collectLatest sets every forwarded
                        // event.
                        setLiveEvent(it)
                    }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so that the coroutine stops normally when the scope is
                // cancelled, and only real failures are reported.
                if (ex is CancellationException) throw ex
                CrashReporter.reportError(ex)
            }
        }
    }
}
