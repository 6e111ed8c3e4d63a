/*
 * Backs a manager's team center screen. setAppConfigData combines the stored user, the app config
 * and the screenData set by the caller into screenState. It may also subscribe to the live event
 * stream. loadDataFromBackend fetches the team center response into teamData and teamLiveData,
 * which the match day point methods then read and update. checkRatingsRequired decides from stored
 * rating dates whether to ask for a review, using the userInfo that setAppConfigData loaded, so
 * that method should run first.
 */
package app.teamcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.Success
import app.util.currentMillis
import app.util.getUserType
import app.util.intOrZero
import app.util.longOrZero
import app.enums.FeatureFlag2
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.AppEventBus
import app.events.LiveEventBus
import app.model.AppConfigData as AppConfig
import app.model.TeamCenterData
import app.ixtelor.repository.IxteLorRepository
import api.response.TeamCenterResponse
import api.response.UserV4
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TeamCenterManagerViewModel : ViewModel() {

    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    @Inject
    lateinit var configRepository: AppEventBus

    @Inject
    lateinit var liveEventsHelper: LiveEventBus

    @Inject
    lateinit var datastore: DatastoreHelper

    var teamLiveData = MutableLiveData<api.response.TeamCenterResponse?>()
    var liveEventsData = MutableLiveData<LiveEvent>()
    val screenState = MutableLiveData<app.model.TeamCenterData>()

    /**
     * Guard so that at most one live event collector is started for the lifetime of this instance;
     * it is never reset, not even after the collector fails.
     */
    private var subscribed = false

    private var userInfo: UserV4? = null
    var teamData: TeamCenterResponse? = null

    private var appConfig: AppConfig? = null

    init {
        // Injection runs in init so that every lateinit repository is set before any other member
        // can use it.
        App.instance.component.inject(this)
    }

    private fun subscribeToLiveEvents() {
        if (subscribed) return
        viewModelScope.launch {
            try {
                subscribed = true
                // collectLatest hands each passing event to liveEventsData; assigning value
                // directly depends on viewModelScope running on the main dispatcher.
                liveEventsHelper.events.filter { it.isRelevantEvent() }.collectLatest { event ->
                    liveEventsData.value = event
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that clearing the scope stops the collector instead
                // of being reported as a crash.
                if (e is CancellationException) throw e
                CrashReporter.recordError(e)
            }
        }
    }

    /**
     * Only these four payload types reach the screen; every other live event is dropped.
     */
    private fun LiveEvent.isRelevantEvent() =
        payloadType == LiveEventType.PlayerEvent.type ||
                payloadType == LiveEventType.MessagesEvent.type ||
                payloadType == LiveEventType.MatchStatusChanged.type ||
                payloadType == LiveEventType.MatchMinuteChanged.type

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }

    // Updates the match day points of the screen's manager in the cached team data.
    fun updateMatchDayPoints(newPoints: Long) {
        // mapIndexed is used only for its side effect and its result is discarded. The matching
        // manager's points are written into the cached response object, which is the same object
        // held by teamLiveData.
        teamData?.managers?.mapIndexed { index, manager ->
            if (manager.id == screenData?.managerId) {
                teamData?.managers?.get(index)?.matchDayPoints = newPoints
            }
            manager
        }
    }

    fun getMatchDayPoints(): Long {
        // Returns 0 when teamData or its managers list is null, or when no manager matches
        // managerId.
        return teamData?.managers?.firstOrNull {
            it.id == screenData?.managerId
        }?.matchDayPoints ?: 0
    }

    /**
     * Must be set before setAppConfigData, loadDataFromBackend or checkRatingsRequired is called;
     * while it is null, no manager matches and no data is loaded.
     */
    var screenData: ScreenData? = null

    fun setAppConfigData(config: AppConfig?) {
        viewModelScope.launch {
            // Suspends until the datastore emits the current user once.
            userInfo = datastore.userFlow.first()
            appConfig = config
            val hasOwnManagerPermission =
                userInfo?.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER) ?: false
            val hasAllManagersPermission =
                userInfo?.hasPermission(FeatureFlag2.TEAM_CENTER_ALL_MANAGERS) ?: false
            // For example, viewing your own manager with the own-manager permission gives true,
            // while viewing another manager needs the all-managers permission.
            val showOwnManager =
                ((screenData?.managerId == userInfo?.userId) && hasOwnManagerPermission) || hasAllManagersPermission

            // A null selectedDay means the current match day is shown.
            screenState.value = TeamCenterData(
                isLiveMatchDay = appConfig?.isLive ?: false,
                accountType = getUserType(userInfo),
                isMyAccount = screenData?.managerId == userInfo?.userId,
                hasOwnManagerUserPermission = hasOwnManagerPermission,
                hasAllManagersUserPermission = hasAllManagersPermission,
                hasPermissionForLiveEvents = showOwnManager,
                isCurrentMatchDay = screenData?.selectedDay == null
            )

            // Live events are only subscribed for current match day views that were not opened
            // from an ad and that the user is allowed to see.
            if (!(screenData?.isFromAd ?: false) && showOwnManager) {
                if (screenData?.selectedDay == null) {
                    subscribeToLiveEvents()
                }
            }
        }
    }

    var ratingsRequiredData = MutableLiveData(false)

    fun checkRatingsRequired() {
        viewModelScope.launch(Dispatchers.IO) {
            val hasAd = datastore.shouldShowAppRating.first()
            val hasReviewed = datastore.reviewShown.first()
            val closedRatingTimestamp = datastore.lastRatingClosedDate.first()
            // Time since the prompt was last closed; a missing close date counts as 0, which gives
            // a very large elapsed time.
            val ratingShownLastTimestamp = currentMillis() - closedRatingTimestamp.longOrZero()
            // 21 days in milliseconds
            val ratingsPeriodPassed = ratingShownLastTimestamp - 1814400000L > 0

            val managersMatch = screenData?.managerId.equals(userInfo?.userId)
            val isClassic = !screenData?.leagueId.isNullOrBlank()
            // For example, closing the prompt 22 days ago gives 1,900,800,000 ms, which is more
            // than the 1,814,400,000 ms limit, so the prompt is required again if the other
            // conditions hold.
            val isRequired = managersMatch &&
                    isClassic &&
                    hasAd == true &&
                    hasReviewed != true &&
                    (closedRatingTimestamp == null || ratingsPeriodPassed)

            // postValue is needed because this runs on the IO dispatcher.
            ratingsRequiredData.postValue(isRequired)
        }
    }

    fun saveRatingClosed() {
        viewModelScope.launch(Dispatchers.IO) {
            // Starts the 21-day wait that checkRatingsRequired measures.
            datastore.saveRatingClosedDate(currentMillis())
        }
    }

    fun saveReviewShown() {
        viewModelScope.launch(Dispatchers.IO) {
            datastore.saveReviewShown(true)
            // With the close date cleared, the reviewed flag alone keeps the prompt hidden.
            datastore.saveRatingClosedDate(null)
        }
    }


    fun refresh() {
        // Recomputes the screen state with the last config and then reloads the data.
        setAppConfigData(appConfig)
        loadDataFromBackend()
    }

    // region loadDataFromBackend
    fun loadDataFromBackend() {
        screenData?.let {
            viewModelScope.launch {
                // A non-empty challengeLeagueId takes priority over leagueId; if both are null or
                // empty, nothing is loaded.
                val leagueId = it.challengeLeagueId.takeUnless { id -> id.isNullOrEmpty() }
                    ?: it.leagueId.takeUnless { id -> id.isNullOrEmpty() } ?: return@launch

                // A selectedDay that intOrZero maps to 0 or less is sent as null, which requests
                // the current day.
                val selectedDay = if (it.selectedDay.intOrZero() > 0) it.selectedDay else null

                // A null managerId ends the load without a request.
                when (val result = ixteLorRepository.getTeamCenterOfManager(
                    leagueId, it.managerId ?: return@launch, selectedDay
                )) {
                    is Success -> {
                        // Both fields keep the same response object, so changes made through
                        // teamData also show up in teamLiveData's value.
                        teamLiveData.value = result.data
                        teamData = result.data
                    }
                    is ErrorResult -> CrashReporter.recordError(result.error!!)
                }
            }
        }
    }
    // endregion

}
