/*
 * Holds the state of a challenge's favorites ranking screen. It loads the favorite managers
 * ranking for the selected tab, tracks whether the match day is live, and decides when upselling
 * is offered. refreshMatchDayStatus takes the live flag from the competition configuration
 * matching screenData, then picks a tab, which starts a load. Each load also refreshes
 * liveUpdatePermitted from the current user. startRankingRefresh repeats loads only for permitted
 * users with a visible ranking, and stopRefreshing or onCleared ends them. Results reach the
 * screen through LiveData.
 */
package challenge.ranking.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeFavoriteManagersResponse
import app.util.CrashReporter
import app.util.LoadResult
import app.util.isNowBetween
import app.challenge.lineup.ChallengeSectionRepository
import app.lannolor.LannoLorViewModel
import app.enums.FeatureFlag2
import app.events.CompetitionEvent
import app.events.AppEventBus
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import versioncheck.UpsellingBottomSheet.UpsellingType

class LannoLorFavoritesViewModel(private val challengeSectionRepository: ChallengeSectionRepository, private val appEventsHelper: AppEventBus, private val datastore: DatastoreHelper) : ViewModel() {


    /**
     * Non-null only while a refresh loop exists, so startRankingRefresh never starts a second
     * loop.
     */
    private var refreshJob: Job? = null


    var screenData: ScreenData? = null
    var matchDayId = 0
    /**
     * Read by the refresh loop before every pass; stopRefreshing sets it and also cancels the job.
     */
    private var refreshStopped = false
    var rankingVisible = false
    var isLiveMatchDay = false
        private set
    /**
     * Only assigned inside loadFavoriteRanking, so it stays false until the first load completes.
     */
    var liveUpdatePermitted = false
    var firstMatchAnalyzed = false

    val upsellingVisibleData = MutableLiveData(false)
    val liveStatusData = MutableLiveData<Boolean>()

    var needsReload = true
    var selectedTab: Int = LannoLorViewModel.RankingTab.LEADERBOARD.position
        private set
    val rankingLiveData = MutableLiveData<LoadResult<ChallengeFavoriteManagersResponse>>()

    private fun updateMatchLiveStatus(isLiveMatchDay: Boolean) {
        // liveStatusData is posted only on a change, but upselling visibility is recomputed on
        // every call.
        if (this.isLiveMatchDay != isLiveMatchDay) {
            this.isLiveMatchDay = isLiveMatchDay
            liveStatusData.value = isLiveMatchDay
        }

        // Upselling shows on a live match day for users without live updates, unless dismissed for this match day
        viewModelScope.launch {
            if (!this@LannoLorFavoritesViewModel.isLiveMatchDay || liveUpdatePermitted) {
                upsellingVisibleData.value = false
            } else {
                // If the banner was dismissed on match day 12 and matchDayId is 12, it stays
                // hidden; at match day 13 it shows again.
                val matchDayId = datastore.getChallengeLiveUpsellingHiddenForMatchDay().first()
                upsellingVisibleData.value = matchDayId != this@LannoLorFavoritesViewModel.matchDayId
            }
        }
    }


    private fun onEvent(event: Any?) {
        when (event) {
            is CompetitionEvent -> {
                val competitionId = event.competitionId
                // Events for other competitions are ignored, and an event can only switch the
                // state to live, never back.
                if (competitionId == screenData?.competitionId) {
                    updateMatchLiveStatus(true)
                }
            }
        }
    }


    fun isLiveWithPermission(): Boolean {
        return isLiveMatchDay && liveUpdatePermitted
    }

    /**
     * Unlike upsellingVisibleData, this ignores the dismissed match day and turns false once
     * firstMatchAnalyzed is set.
     */
    val isUpsellingShown: Boolean
        get() = isLiveMatchDay && !liveUpdatePermitted && !firstMatchAnalyzed


    fun selectTab(value: Int) {
        // loadFavoriteRanking sets this back to true once its response is stored.
        needsReload = false
        selectedTab = value
        loadFavoriteRanking()
    }

    fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                appEventsHelper.events.filter { event: Any? -> event is CompetitionEvent }
                    .collectLatest { event: Any? -> onEvent(event) }
            } catch (e: Throwable) {
                // Cancellation is rethrown so collection ends with viewModelScope; other errors
                // are reported and end collection for good.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    fun stopRefreshing() {
        refreshStopped = true
        refreshJob?.cancel()
        refreshJob = null
    }

    fun refreshMatchDayStatus() {
        val config = App.instance.competitionConfigurations
            .firstOrNull { it.competitionId == screenData?.competitionId }
        updateMatchLiveStatus(
            isNowBetween(
                config?.liveMatchDayStartDate,
                config?.liveMatchDayEndDate
            )
        )
        // The tab is chosen after the live status is updated, so a live match day opens MATCH_DAY;
        // selectTab then loads.
        this.selectTab(if (isLiveMatchDay) LannoLorViewModel.RankingTab.MATCH_DAY.position else LannoLorViewModel.RankingTab.LEADERBOARD.position)
    }

    fun loadFavoriteRanking() {
        // Nothing loads when screenData or its challengeId is null.
        screenData?.challengeId?.let { challengeId ->
            viewModelScope.launch {
                val user = datastore.getCurrentUser()
                liveUpdatePermitted = user != null && user.hasPermission(FeatureFlag2.RANKING_LIVE_UPDATE)
                rankingLiveData.value = challengeSectionRepository.getFavoriteManagers(challengeId, selectedTab)
                needsReload = true
            }
        }
    }

    // Upselling type for a manager whose team center is locked on a live match day, or null if it may be opened
    fun getManagerTeamCenterType(managerId: String?): UpsellingType? {
        val user = datastore.getCurrentUser()
        // On a live match day, a user without TEAM_CENTER_ALL_MANAGERS viewing their own id
        // without TEAM_CENTER_OWN_MANAGER gets CHALLENGE_TEAM_CENTER_AMATEUR, another manager's id
        // gives CHALLENGE_TEAM_CENTER, and their own id with TEAM_CENTER_OWN_MANAGER gives null.
        // Outside a live match day the result is null.
        return if (isLiveMatchDay && ((user == null || !user.hasPermission(FeatureFlag2.TEAM_CENTER_ALL_MANAGERS)) && (!(managerId == user?.userId && user?.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER) == true)))
        ) {
            if (managerId == user?.userId && (user == null || !user.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER)))
                UpsellingType.CHALLENGE_TEAM_CENTER_AMATEUR else {
                UpsellingType.CHALLENGE_TEAM_CENTER
            }
        } else {
            null
        }
    }

    fun startRankingRefresh() {
        if (liveUpdatePermitted && rankingVisible) {
            if (refreshJob == null) {
                refreshStopped = false
                // Reloads the ranking periodically until refreshing is stopped
                refreshJob = viewModelScope.launch {
                    while (!refreshStopped && isActive) {
                        // Each pass launches its own load in viewModelScope and does not wait for
                        // it, so cancelling refreshJob leaves a running load untouched.
                        loadFavoriteRanking()
                        delay(RANKING_REFRESH_INTERVAL_MS.toLong())
                    }
                }
            }
        } else {
            // Without permission or with the ranking hidden, a single load runs instead of a loop.
            loadFavoriteRanking()
        }
    }

    fun saveUpsellBannerDismissed() {
        viewModelScope.launch {
            // Only stores the match day; upselling visibility changes at the next
            // updateMatchLiveStatus call.
            datastore.saveChallengeLiveUpsellingHiddenForMatchDay(matchDayId)
        }
    }

    override fun onCleared() {
        stopRefreshing()
        viewModelScope.cancel()
        super.onCleared()
    }

    companion object {
        private const val RANKING_REFRESH_INTERVAL_MS = 10000
    }
}
