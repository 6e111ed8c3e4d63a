/*
 * Holds the state of a team screen. It loads the user's players for the selected league, passes
 * event-bus events to the screen through LiveData, and keeps the chosen player-statistics layout
 * in step with the datastore. The first call to getDataFromBackend also starts listening to the
 * bus, and every later RefreshEvent calls it again to reload. loadDataFromStore fills in the user
 * and the stats option. Until it finishes, cycleStatsLayout treats the user as lacking the trend
 * permission and onPlayerStatsSelectorClicked posts nothing.
 */
package app.squad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.LoadResult
import app.util.intOrZero
import app.enums.FeatureFlag2
import app.enums.StatisticsSortCriterion
import app.events.AppEventBus
import app.model.AppConfigData as AppConfig
import app.ixtelor.repository.IxteLorRepository
import api.response.MyPlayersResponse
import api.response.UserV4
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import app.events.AppEvent
import app.events.PlayerStatusEvent
import app.events.RefreshEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MyTeamViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus
) : ViewModel() {

    var selectedOption = 0
    /**
     * Makes sure only one coroutine collects the bus. It is set once and never cleared, so later
     * calls to getDataFromBackend only reload.
     */
    private var eventsSubscribed = false
    private var livePitchEnabled: Boolean = false
    private var liveMatchDayStartDate: AppConfig? = null
    val matchDayStartDateLiveData = MutableLiveData<String>()
    val playerStatsOptionLiveData = MutableLiveData<Int>()
    val positionAndUserLiveData = MutableLiveData<Pair<Int, UserV4>>()
    val currentUserLiveData = MutableLiveData<UserV4>()
    val playerIdLiveData = MutableLiveData<String>()

    val primaryEventLiveData = MutableLiveData<AppEvent>()
    val secondaryEventLiveData = MutableLiveData<PlayerStatusEvent>()
    val teamResourceLiveData = MutableLiveData<LoadResult<MyPlayersResponse>>()

    /**
     * Setting this also pushes the config's liveMatchDayStartDate to matchDayStartDateLiveData, so
     * observers get the new date at once. Because it uses value rather than postValue, it must be
     * set on the main thread.
     */
    var appConfigData: AppConfig?
        get() = liveMatchDayStartDate
        set(value) {
            liveMatchDayStartDate = value
            updateMatchDayStartDate()
        }

    var leagueData = LeagueData()

    var isLivePitchEnabled: Boolean
        set(value) {
            livePitchEnabled = value
        }
        get() = livePitchEnabled

    init {
        App.instance.component.inject(this)
    }

    private fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                appEventsHelper.events
                    .filter { it is AppEvent || it is PlayerStatusEvent || it is RefreshEvent }
                    .collectLatest { handleEvent(it) }
            } catch (t: Throwable) {
                // Rethrowing cancellation lets the collector stop when viewModelScope is cleared,
                // instead of reporting it as a crash.
                if (t is CancellationException) throw t
                CrashReporter.e(t)
            }
        }
    }

    private fun updateMatchDayStartDate() {
        matchDayStartDateLiveData.value = liveMatchDayStartDate?.liveMatchDayStartDate
    }

    /**
     * Any object that passes the filter but matches no branch is ignored. Only a RefreshEvent
     * causes network work.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is AppEvent -> primaryEventLiveData.value = event
            is PlayerStatusEvent -> secondaryEventLiveData.value = event
            is RefreshEvent -> getDataFromBackend()
        }
    }

    /**
     * The current value (via intOrZero) is used as an index into entries. The entry it moves to
     * supplies the position that gets stored.
     */
    fun cycleStatsLayout() {
        // After the second-to-last option, wrap to the first one only for users with the seven-days trend
        playerStatsOptionLiveData.value = playerStatsOptionLiveData.value.intOrZero().let {
            // Example with five entries: index 0 to 2 steps to the next entry. Index 3 or higher
            // wraps to 0 if the user has the trend permission, and otherwise to 1.
            if (it >= StatisticsSortCriterion.entries.size - 2) {
                if (currentUserLiveData.value?.hasPermission(FeatureFlag2.SEVEN_DAYS_TREND) == true) {
                    0
                } else {
                    1
                }
            } else it + 1
        }.let { StatisticsSortCriterion.entries[it].position }

        // This runs after the LiveData has been set, so it saves the option that was just chosen.
        viewModelScope.launch(Dispatchers.IO) {
            datastore.savePlayerStatsOption(playerStatsOptionLiveData.value)
        }
    }

    fun onPlayerStatsSelectorClicked() {
        viewModelScope.launch {
            // Falls back to the MARKET_VALUE position when no option has been loaded. Without a
            // current user, nothing is posted.
            val position = playerStatsOptionLiveData.value ?: StatisticsSortCriterion.MARKET_VALUE.position
            currentUserLiveData.value?.let {
                positionAndUserLiveData.value = position to it
            }
        }
    }

    fun setPlayerStatsOption(playerStatsOption: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            datastore.savePlayerStatsOption(playerStatsOption)
        }
        // The LiveData updates right away on the caller's thread, while the save finishes later on
        // IO.
        playerStatsOptionLiveData.value = playerStatsOption
    }

    fun getDataFromBackend() {
        if (!eventsSubscribed) {
            eventsSubscribed = true
            subscribeToEvents()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A null or blank leagueId is passed as null. postValue is needed here because this
            // code runs on IO.
            val result = ixteLorRepository.getMyPlayers(leagueData.leagueId?.takeIf { it.isNotBlank() })
            teamResourceLiveData.postValue(result)
        }
    }

    /**
     * leagueData is changed in place. The config is replaced only when one is given, so null keeps
     * the previous one. Every call reloads the players.
     */
    fun setLeagueAndCompetition(leagueId: String, competitionId: String, mapToAppConfigData: AppConfig? = null) {
        leagueData.let {
            it.leagueId = leagueId
            it.competitionId = competitionId
        }
        mapToAppConfigData?.let {
            appConfigData = mapToAppConfigData
        }
        getDataFromBackend()
    }

    fun isAmateurUser(): Boolean {
        // A missing user counts as not amateur.
        return datastore.getCurrentUser()?.isAmateur() ?: false
    }

    fun isNotMember(): Boolean {
        // A missing user counts as not a member.
        return !(datastore.getCurrentUser()?.isMember() ?: false)
    }

    fun loadDataFromStore() {
        viewModelScope.launch {
            // Only the first value of each flow is read, so later changes to the user or the
            // option are not observed here.
            val user = datastore.getUserFlow().first()
            isLivePitchEnabled = user?.hasPermission(FeatureFlag2.LIVE_PITCH) == true
            playerStatsOptionLiveData.value = datastore.getPlayerStatsOptionFlow().first()
                ?: StatisticsSortCriterion.MARKET_VALUE.position
            currentUserLiveData.value = user
        }
    }

    fun setPlayerId(playerId: String) {
        playerIdLiveData.value = playerId
    }
}
