/*
 * Loads a challenge's paged top-ranking list through the repository into rankingResult and decides
 * which live-update and upsell features the current user sees. loadTopRanking needs screenData set
 * first, or it does nothing. Changing rankingPosition resets pageIndex and reloads.
 * startAutoRefresh either polls every ten seconds or loads once, and stopRefreshing or onCleared
 * ends the polling.
 */
package challenge.ranking.topten

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.TopRankingManagersResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import app.lannolor.LannoLorViewModel
import app.enums.FeatureFlag2
import app.enums.RankingCriterion
import app.events.MatchdayNumberEvent
import app.events.AppEventBus
import challenge.Challenge
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import versioncheck.UpsellingBottomSheet

class LannoLorTopTenViewModel(
    private val challengeSectionRepository: ChallengeSectionRepository,
    private val appEventsHelper: AppEventBus,
    private val datastore: DatastoreHelper
    ) : ViewModel() {
    /**
     * Polling job; null means none is running, so startAutoRefresh launches a new loop only then.
     */
    private var currentJob: Job? = null
    var screenData: ScreenData? = null
    val rankingResult = MutableLiveData<LoadResult<TopRankingManagersResponse>>()
    var ready = false
    var pageIndex = 0
    var matchDayNumber: Int = 0
        private set
    private var stopped = false
    var liveUpdate = false
    var firstMatchOfTheMatchDayAnalyzed = false
    var upsellInfo: Challenge? = null
        private set
    var hasChallengeAccess = false
        private set
    val upsellBannerDismissed = MutableLiveData(false)

    val refreshingState = MutableLiveData<Boolean>()

    fun shouldShowUpsell(): Boolean {
        // True only with challenge access while neither live updates nor first-match analysis
        // apply.
        return hasChallengeAccess && !liveUpdate && !firstMatchOfTheMatchDayAnalyzed
    }

    fun shouldShowMatchDayBanner(): Boolean {
        // Hidden only for users without access whose upsell targets a match-day challenge; a null
        // upsellInfo keeps the banner shown.
        if (!hasChallengeAccess && upsellInfo?.challengeType == RankingCriterion.MATCH_DAY.value) {
            return false
        }

        return true
    }

    fun updateMatchDayNumber(matchDayNumber: Int) {
        this.matchDayNumber = matchDayNumber
        viewModelScope.launch {
            // If screenData is unset, the event carries a null challenge id.
            appEventsHelper.post(MatchdayNumberEvent(screenData?.challengeId, matchDayNumber))
        }
    }

    var rankingPosition: Int = LannoLorViewModel.RankingTab.LEADERBOARD.position
        set(value) {
            field = value
            // Switching tabs starts again from the first page before reloading.
            pageIndex = 0
            loadTopRanking()
        }

    fun stopRefreshing() {
        stopped = true
        currentJob?.cancel()
        currentJob = null
    }

    fun resolveTeamCenterMode(managerId: String): UpsellingBottomSheet.UpsellingType? {
        val user = datastore.currentUser
        // Returns null when there is no challenge access, when the user may open all managers, or
        // when the user opens their own manager with own-manager permission. Example: a user with
        // only own-manager permission tapping another manager gets CHALLENGE_TEAM_CENTER.
        return if (hasChallengeAccess && (user?.hasPermission(FeatureFlag2.TEAM_CENTER_ALL_MANAGERS) != true && !(managerId == user?.userId && user?.hasPermission(
                FeatureFlag2.TEAM_CENTER_OWN_MANAGER
            ) == true)
                    )) {
            // The amateur type applies only when the user taps their own manager without
            // own-manager permission.
            if (managerId == user?.userId && user?.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER) != true) {
                UpsellingBottomSheet.UpsellingType.CHALLENGE_TEAM_CENTER_AMATEUR
            } else {
                UpsellingBottomSheet.UpsellingType.CHALLENGE_TEAM_CENTER
            }
        } else {
            null
        }
    }

    fun loadTopRanking() {
        val challengeId = screenData?.challengeId ?: return
        viewModelScope.launch {
            val user = datastore.currentUser
            // Re-read on each load, so startAutoRefresh sees the flag from the last completed
            // load.
            liveUpdate = user?.hasPermission(FeatureFlag2.RANKING_LIVE_UPDATE) == true
            rankingResult.value = challengeSectionRepository.getTopRankingManagers(challengeId, pageIndex)
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopRefreshing()
        viewModelScope.cancel()
    }

    fun startAutoRefresh() {
        if (liveUpdate) {
            if (currentJob == null) {
                stopped = false
                // Reloads the ranking every 10 seconds until stopRefreshing() is called
                currentJob = viewModelScope.launch {
                    while (!stopped) {
                        // Each load runs in its own viewModelScope coroutine, so cancelling
                        // currentJob ends the loop but not a load already launched.
                        loadTopRanking()
                        delay(10000)
                    }
                }
            }
            // Has no effect on a job that is already running.
            currentJob?.start()
        } else {
            loadTopRanking()
        }
    }

    fun saveUpsellBannerDismissed() {
        viewModelScope.launch {
            datastore.saveChallengeLiveUpsellingHiddenForMatchDay(matchDayNumber)
        }
    }

    fun isLiveUpdateEnabled(): Boolean {
        return hasChallengeAccess && liveUpdate
    }
}
