/*
 * Holds the state of a league ranking screen and loads its data. `setLeagueData` supplies the
 * league and starts the onboarding banner check and the competition event subscription.
 * `getDataFromBackend` reads the user from the datastore, picks the ranking request, stores the
 * returned competition id and restores the sort choice and banner state before posting the result.
 * Competition events for the shown competition and permission refreshes both trigger that reload.
 * The `eventsSubscribed` and `liveSubscribed` flags keep each event stream collected at most once,
 * and are cleared again when collection fails so that a later call can retry.
 */
package app.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.InviteFriendsCodeResponse
import api.response.LeagueRankingResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.util.Success
import app.util.findCompetition
import app.events.CompetitionEvent
import app.enums.FeatureFlag2
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.AppEventBus
import app.events.LiveEventBus
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import invite.InviteSharer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RankingViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper,
    private val liveEventsHelper: LiveEventBus,
    private val deeplinkManager: InviteSharer,
    private val appEventsHelper: AppEventBus
) : ViewModel() {

    var isInitialized = true
    var currentUser: UserV4? = null
    var loadedCompetitionId: Int? = null
    var competitionId: Int? = null
    var rankingPositions: Pair<Int, Int>? = null
    var position: Int? = null
    /**
     * Set by `changeLeague` and cleared at the end of each load, so only the load it starts
     * rereads the banner state for the new competition.
     */
    private var refreshing = false
    var sortingOption: Int? = null
    private var liveSubscribed = false
    var upgradeBannerClosed: Int? = null
    private var eventsSubscribed = false

    val onboardingBannerVisible = MutableLiveData<Boolean>()
    val competitionChanged = MutableLiveData<Boolean>()
    var snackbarMessage = MutableLiveData<String>()
        private set
    var liveEvents = MutableLiveData<LiveEvent>()
        private set
    var rankingLiveData = MutableLiveData<LoadResult<LeagueRankingResponse>>()
        private set
    var inviteFriendsLiveData = MutableLiveData<LoadResult<InviteFriendsCodeResponse>>()
        private set
    val liveUpdateEnabled = MutableLiveData<Boolean>()
    val amateurBannerVisible = MutableLiveData<Boolean>()
    /**
     * The live-update permission, delivered only when it changes, so the reload it starts does not
     * start another one.
     */
    val isLive: LiveData<Boolean> = liveUpdateEnabled.distinctUntilChanged()
    var leagueData = LeagueData()

    /**
     * Takes the league handed to the ranking screen and starts what depends on it: the onboarding
     * banner check and the competition events.
     */
    @JvmName("applyLeagueData")
    fun setLeagueData(leagueData: LeagueData) {
        this.leagueData = leagueData
        getShouldShowOnboardingBanner()
        subscribeToEvents()
    }

    /**
     * Drops a pending league refresh, so the next load keeps the stored banner state.
     */
    fun cancelRefresh() {
        refreshing = false
    }

    fun getShouldShowOnboardingBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            onboardingBannerVisible.postValue(!datastore.wasRankingOnboardingDismissedFlow.first())
        }
    }

    fun inviteFriendsClicked() {
        viewModelScope.launch {
            inviteFriendsLiveData.value = ixteLorRepository.getInviteFriendsCode(
                leagueId = leagueData.leagueId
            )
        }
    }

    fun changeLeague(newLeagueId: String, competitionId: String) {
        refreshing = true
        leagueData.leagueId = newLeagueId
        leagueData.competitionId = competitionId
        getDataFromBackend()
    }

    /**
     * Own-manager permission only applies when the id matches the current user. Otherwise the
     * all-managers permission decides, and a missing user gives false.
     */
    fun hasManagerPermission(managerId: String?): Boolean {
        val isOwnManager = (managerId == currentUser?.userId)
        return if (isOwnManager && (currentUser?.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER)) == true) {
            true
        } else {
            currentUser?.hasPermission(FeatureFlag2.TEAM_CENTER_ALL_MANAGERS) ?: false
        }
    }

    /**
     * No loaded competition counts as the same one, so the ranking is requested without a
     * competition id.
     */
    fun isSameCompetition(): Boolean {
        return if (loadedCompetitionId == null) {
            true
        } else {
            competitionId == loadedCompetitionId
        }
    }

    fun refreshPermissions() {
        viewModelScope.launch {
            getDataFromBackend()
            subscribeToLiveEvents()
        }
    }

    fun saveOnboardingDismissed() {
        viewModelScope.launch(Dispatchers.IO) { datastore.saveRankingOnboardingDismissed(true) }
    }

    fun setRankingSortingOption(sortingOption: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        viewModelScope.launch(dispatcher) {
            datastore.saveRankingSortingOption(sortingOption)
        }
        // The field changes at once on the caller's thread, while the datastore write runs later
        // on the dispatcher.
        this.sortingOption = sortingOption
    }

    fun setCalriVikBannerClosed() {
        viewModelScope.launch(Dispatchers.IO) {
            // The in-memory closed marker uses `competitionId`, but the datastore entry is keyed
            // by the league's `competitionId` and is skipped while that is null.
            competitionId?.let { closedId ->
                upgradeBannerClosed = closedId
                leagueData.competitionId?.let {
                    datastore.saveRankingUpgradeAccountBannerClosed(it, closedId)
                }
            }
        }
    }

    fun shouldShowAmateurUpgrade(): Boolean {
        // True only after a live competition was seen, for an amateur user, while the closed
        // marker differs from `competitionId`. For example, marker 5 and competitionId 7 show the
        // banner, while marker 7 hides it.
        return competitionChanged.value == true && (upgradeBannerClosed != competitionId) && currentUser?.isAmateur() == true
    }

    fun subscribeToEvents() {
        // The flag is set inside the coroutine. A non-cancellation failure is reported and clears
        // the flag so that a later call can collect again. Cancellation is rethrown so the
        // coroutine still ends as cancelled.
        if (eventsSubscribed) null else viewModelScope.launch {
            eventsSubscribed = true
            runCatching {
                appEventsHelper.events
                    .filter { it is CompetitionEvent }
                    .collect { listItem ->
                        onEventReceived(listItem)
                    }
            }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure(CrashReporter::e)
                .onFailure { eventsSubscribed = false }
        }
    }

    fun subscribeToLiveEvents() {
        // Goes on only when the user holds the live-update permission and no collection is
        // running. Before `getDataFromBackend` has loaded `currentUser`, nothing is subscribed.
        liveSubscribed.takeIf {
            currentUser?.hasPermission(FeatureFlag2.RANKING_LIVE_UPDATE) == true && !it
        }?.let {
            liveSubscribed = true
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // Only player and message events are passed on, and they are posted because
                    // collection runs on the IO dispatcher.
                    liveEventsHelper.events
                        .filter {
                            (it.payloadType == LiveEventType.PlayerEvent.type ||
                                it.payloadType == LiveEventType.MessagesEvent.type)
                        }
                        .collect { listItem ->
                            postLiveEvent(listItem)
                        }
                }
                    .onFailure { if (it is CancellationException) throw it }
                    .onFailure(CrashReporter::e)
                    .onFailure { liveSubscribed = false }
            }
        }
    }

    fun handleDeepLink(code: String?) {
        // The sharer gets `postToastMessage`, so any message it reports reaches the snackbar.
        deeplinkManager.shareInviteCode(code, ::postToastMessage)
    }

    private fun postToastMessage(message: String?) {
        snackbarMessage.postValue(message)

    }

    fun postLiveEvent(event: LiveEvent) {
        liveEvents.postValue(event)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
    /**
     * Events for another competition, or of another type, are ignored. A match marks the
     * competition as changed and reloads the ranking.
     */
    private fun onEventReceived(listItem: Any?) {
        (listItem as? CompetitionEvent)
            ?.takeIf { it.competitionId == leagueData.competitionId }
            ?.run {
                competitionChanged.value = true
                getDataFromBackend()
            }
    }

    /**
     * Runs on the IO dispatcher by default, so each LiveData is updated with `postValue`.
     */
    fun getDataFromBackend(dispatcher: CoroutineDispatcher = Dispatchers.IO)  {
        viewModelScope.launch(dispatcher) {
            currentUser = datastore.userFlow.first()
            // True for an amateur user and also when no user is stored, since only an explicit
            // non-amateur result hides the banner.
            amateurBannerVisible.postValue(!(currentUser?.isAmateur() == false))
            liveUpdateEnabled.postValue(currentUser?.hasPermission(FeatureFlag2.RANKING_LIVE_UPDATE) == true)

            // With a different competition loaded, its id is passed explicitly. Otherwise the
            // repository is asked for the league's ranking alone.
            val result = if (!isSameCompetition()) {
                ixteLorRepository.getLeagueRanking(
                    leagueData.leagueId,
                    loadedCompetitionId
                )
            } else {
                ixteLorRepository.getLeagueRanking(leagueData.leagueId)
            }
            if (result is Success) {
                // A successful result replaces the league's competition id, which the live check
                // and the banner lookup below then use.
                leagueData.competitionId = result.data.competitionId
            }
            val competition = findCompetition(leagueData.competitionId)
            val isLive = competition?.isLive == true
            competitionChanged.postValue(isLive)
            // The stored or default choice is read only once per instance, so a choice made
            // through `setRankingSortingOption` is not overwritten.
            if (sortingOption == null) {
                // Without a stored choice, live competitions sort by match day points
                sortingOption = datastore.rankingSortingOptionFlow.firstOrNull()
                    ?: (if (isLive) PointsMode.MATCH_DAY_POINTS else PointsMode.SEASON_POINTS).position
            }
            // The banner state is read from the datastore the first time, and again after a league
            // change, because the competition may differ.
            if (upgradeBannerClosed == null || refreshing) {
                leagueData.competitionId?.run {
                    upgradeBannerClosed =
                        datastore.rankingUpgradeAccountBannerClosedFlow(this).firstOrNull()
                }
            }
            // Posted after the sort and banner fields are set, so observers of the ranking read
            // current values.
            rankingLiveData.postValue(result)
            refreshing = false
        }
    }

}
