/*
 * Loads one manager's standing and squad in the active league. The screen first sets the manager
 * and the matchday numbers. getDataFromBackend then fetches the profile stats on the IO
 * dispatcher, publishes a new ranking to both manager and rankingEvent, and loads the squad
 * whether or not the stats succeeded. A failure of either request is dropped and leaves the
 * earlier values in place.
 */
package leagueteam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.LeagueApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ranking.ManagerRanking
import playerstable.PlayersTableResponse
import retrofit2.Retrofit

/** A manager of the active league: his ranking and his squad of the matchday shown (the chosen one, else the live one). */
class LeagueTeamViewModel : ViewModel() {
    /**
     * A new service is created on each access, and the league id is read from preferences each
     * time.
     */
    private val api get() = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
    private val leagueId get() = App.instance.getDataManager().getPrefs().getActiveLeagueId()
    private val manager = MutableLiveData<ManagerRanking>()
    private val lineup = MutableLiveData<PlayersTableResponse>()
    private val rankingEvent = MutableLiveData<ManagerRanking?>()
    private var currentLmd = 0
    private var liveLmd = 0

    fun setManager(manager: ManagerRanking?) { manager?.let { this.manager.value = it } }
    fun setCurrentLmdNumber(number: Int) { currentLmd = number }
    fun setLiveLmdNumber(number: Int) { liveLmd = number }
    fun getManager(): LiveData<ManagerRanking> = manager
    fun getLineup(): LiveData<PlayersTableResponse> = lineup
    fun getRankingEvent(): LiveData<ManagerRanking?> = rankingEvent

    fun getDataFromBackend() {
        val user = manager.value?.user ?: return
        // Nothing loads for a manager without a user or a user id.
        val userId = user.id ?: return
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { api.getManagerProfileStats(leagueId, userId).blockingGet() } }.onSuccess {
                val ranking = ManagerRanking(user, it.placement, it.points, it.teamValue)
                manager.value = ranking
                rankingEvent.value = ranking
            }
            // A positive chosen matchday wins, then a positive live one, else null. For example,
            // currentLmd 0 and liveLmd 12 ask for matchday 12.
            val day = currentLmd.takeIf { it > 0 } ?: liveLmd.takeIf { it > 0 }
            runCatching { api.getMyPlayers(leagueId, userId, day) }.onSuccess(lineup::setValue)
        }
    }
}
