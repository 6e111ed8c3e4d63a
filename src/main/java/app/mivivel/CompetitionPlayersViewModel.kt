/*
 * Holds the sort option, position filter and player list for one competition's top-players screen,
 * keeping the sort and position choices in the datastore and fetching players through the
 * repository. The caller sets competitionId and calls loadMatchDayFlag before
 * loadDataWithRefreshing, because that method reads matchDayFlag, and a flag that has not been
 * loaded yet counts as "not match day". loadDataWithRefreshing fills in any missing sort or
 * position from the datastore. During a live match day with match-day sorting it then polls every
 * 10 seconds; otherwise it loads once. Bus events can change the match-day flag and trigger
 * reloads, and stopRefreshing ends polling.
 */
package app.mivivel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.CompetitionTopPlayersResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.util.isNowBetween
import app.util.findCompetition
import app.competition.CompetitionSectionRepository
import app.enums.FeatureFlag2
import app.enums.AnalyticsEvent
import app.events.AppEventBus
import app.events.CompetitionEvent
import app.model.AppConfigData as AppConfig
import app.model.mapToAppConfigData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class CompetitionPlayersViewModel(
    private val competitionSectionRepository: CompetitionSectionRepository,
    private val appEventsHelper: AppEventBus,
    private val datastore: DatastoreHelper
) :
    ViewModel() {
    /**
     * The polling coroutine; null means none exists, which is the only case in which
     * keepRefreshingData launches a new one.
     */
    private var refreshJob: Job? = null

    private var currentUser: UserV4? = null
    /**
     * Set by loadMatchDayFlag; updateCompetitionInfo reuses its live match-day window.
     */
    private var competitionData: AppConfig? = null

    @JvmField val sortOptionLiveData = MutableLiveData<Int>()
    @JvmField val positionOptionLiveData = MutableLiveData<PlayerPosition>()
    @JvmField val playersLiveData = MutableLiveData<LoadResult<CompetitionTopPlayersResponse>>()

    @JvmField var competitionId: String? = null
    @JvmField var sortOption: Int? = null
    @JvmField var sortingSet = false
    @JvmField val matchDayFlag = MutableLiveData<Boolean>()

    /**
     * loadCurrentUser must run before loadPositionOption, because canFilterByPosition reads
     * currentUser and matchDayFlag is still null at this point, so the user's permission alone
     * decides.
     */
    init {
        App.instance.component.inject(this)
        loadCurrentUser()
        loadPositionOption()
        subscribeToEvents()
    }

    fun getCompetitionId(): String? = competitionId

    fun getSortOption(): Int? = sortOption

    fun loadDataWithRefreshing() {
        viewModelScope.launch {
            // The sort is filled in only when none is set, so an applied choice survives reloads.
            // A stored value that is not a number falls back to match-day points. If nothing is
            // stored, the default is match-day points during a live match day and season points
            // otherwise.
            if (sortOptionLiveData.value == null) {
                datastore.competitionPlayerSortingOptionFlow.firstOrNull()?.let {
                    sortOptionLiveData.value =
                        it.toIntOrNull() ?: SortOption.MATCH_DAY_POINTS.option
                } ?: run {
                    sortOptionLiveData.value = if (matchDayFlag.value == true) {
                        SortOption.MATCH_DAY_POINTS.option
                    } else {
                        SortOption.SEASON_POINTS.option
                    }
                }
            }

            if (positionOptionLiveData.value == null) {
                // Without filtering rights the stored position is ignored and ALL is forced;
                // valueOf throws if the stored text is not a PlayerPosition name.
                val position = if (!canFilterByPosition()) {
                    PlayerPosition.ALL.toString()
                } else {
                    datastore.competitionPlayerPositionOptionFlow.firstOrNull()
                }
                positionOptionLiveData.value =
                    position?.let { PlayerPosition.valueOf(it) } ?: PlayerPosition.ALL
            }

            // Polling needs both conditions; for example, a live match day sorted by season points
            // loads only once.
            if (matchDayFlag.value == true && sortOptionLiveData.value == SortOption.MATCH_DAY_POINTS.option) {
                keepRefreshingData()
            } else {
                loadDataFromBackend()
            }
        }
    }

    /**
     * Nulling the field lets the next keepRefreshingData call launch a fresh job.
     */
    fun stopRefreshing() {
        refreshJob?.cancel()
        refreshJob = null
    }

    fun getSortingSet(): Boolean = sortingSet

    fun getMatchDayFlag(): MutableLiveData<Boolean> = matchDayFlag

    fun setSortingSet(set: Boolean) {
        sortingSet = set
    }

    fun getSortOptionLiveData(): MutableLiveData<Int> = sortOptionLiveData

    fun getPositionOptionLiveData(): MutableLiveData<PlayerPosition> = positionOptionLiveData

    fun getPlayersLiveData(): MutableLiveData<LoadResult<CompetitionTopPlayersResponse>> =
        playersLiveData

    private fun loadPositionOption() {
        viewModelScope.launch {
            val position = if (!canFilterByPosition()) {
                PlayerPosition.ALL.toString()
            } else {
                datastore.competitionPlayerPositionOptionFlow.firstOrNull()
            }
            positionOptionLiveData.value =
                position?.let { PlayerPosition.valueOf(it) } ?: PlayerPosition.ALL
        }
    }

    fun setPositionOption(option: PlayerPosition) {
        // The UI sees the new value at once; the datastore write is skipped when the stored value
        // already matches.
        positionOptionLiveData.value = option
        viewModelScope.launch {
            val currPos = datastore.competitionPlayerPositionOptionFlow.firstOrNull()
            if (currPos == option.toString()) return@launch

            datastore.saveCompetitionPlayerPositionOption(option.toString())
        }
    }

    /**
     * The sort LiveData is updated synchronously while the save runs in a coroutine; no reload
     * happens here.
     */
    fun applySortingOption(option: Int) {
        sortingSet = true

        viewModelScope.launch {
            datastore.saveCompetitionPlayerSortingOption(option.toString())
        }
        sortOptionLiveData.value = option
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                appEventsHelper.events.filter { it is AnalyticsEvent || it is CompetitionEvent }
                    .collectLatest {
                        onEvent(it)
                    }
            } catch (e: Throwable) {
                // Cancellation is rethrown so scope shutdown is not reported as a crash; any other
                // error is reported and ends event collection.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    private fun loadDataFromBackend() {
        viewModelScope.launch {
            // Falls back to season points and ALL when the LiveData values are still empty.
            val sortOption = sortOptionLiveData.value ?: SortOption.SEASON_POINTS.option
            val positionOption = positionOptionLiveData.value?.position ?: PlayerPosition.ALL.position
            playersLiveData.value = competitionSectionRepository.getCompetitionTopPlayers(getCompetitionId(), positionOption, sortOption)
        }
    }

    /**
     * A missing user counts as a non-member here, and isAmateur returns false for a missing user.
     */
    fun isNotMember() = !(datastore.currentUser?.isMember() ?: false)

    fun isAmateur(): Boolean = datastore.currentUser?.isAmateur() ?: false

    fun canFilterByPosition(): Boolean {
        // Only an explicit false counts; a null flag falls through to the permission check, so
        // with no user it returns false.
        return matchDayFlag.value == false ||
                (currentUser != null && currentUser?.hasPermission(FeatureFlag2.TOP_PLAYERS_FILTERING) ?: false)
    }

    fun setCompetitionId(id: String?) {
        competitionId = id
    }

    fun loadMatchDayFlag() {
        val comp = findCompetition(competitionId)
        val competition = if (comp != null) comp.mapToAppConfigData() else null
        competitionData = competition
        matchDayFlag.value =
            isNowBetween(competition?.liveMatchDayStartDate, competition?.liveMatchDayEndDate)
    }


    fun setSortOption(sortOption: Int?) {
        this.sortOption = sortOption
    }

    private fun keepRefreshingData() {
        // Polling needs a competition id, so with no id nothing is fetched.
        if (competitionId.isNullOrEmpty()) return

        if (refreshJob == null) {
            // Reloads the data every 10 seconds until the job is cancelled
            refreshJob = viewModelScope.launch {
                while (true) {
                    loadDataFromBackend()
                    delay(10000L)
                }
            }
        }

        if (refreshJob != null && refreshJob?.isActive == false) {
            refreshJob?.start()
        }
    }

    private fun onEvent(event: Any?) {
        when (event) {
            is AnalyticsEvent -> updateCompetitionInfo()
            is CompetitionEvent -> {
                // Only events for this screen's competition count; they mark the match day live
                // and load once, without starting polling.
                if (event.competitionId == competitionId) {
                    matchDayFlag.value = true
                    loadDataFromBackend()
                }
            }
        }
    }

    private fun updateCompetitionInfo() {
        val beginAt = competitionData?.liveMatchDayStartDate
        val endBy = competitionData?.liveMatchDayEndDate

        // Recomputes the flag from the stored window, and adopts the stored competition id only
        // when none is set.
        matchDayFlag.value = isNowBetween(beginAt, endBy)

        if (competitionId.isNullOrBlank()) {
            competitionId = competitionData?.competitionId
        }
    }

    private fun loadCurrentUser() {
        // A snapshot taken at construction, used by canFilterByPosition, whereas isNotMember and
        // isAmateur read datastore.currentUser on each call.
        currentUser = datastore.currentUser
    }
}
