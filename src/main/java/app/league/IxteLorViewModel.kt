/*
 * Holds the league screen's state: the selected league and its ids, the last user-league info load
 * result, and per-team player counts with the cap on players from one team. The repository and
 * datastore are field-injected from the init block. selectLeague sets the league and its id, then
 * saves the ids and publishes the name through saveLeagueInfo. getDataFromBackend publishes the
 * repository result to leagueInfoLiveData. updateLeagueInfo copies counts from a response into the
 * list that getPlayerCountsByTeam hands out.
 */
package app.league

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.TeamPlayerCounts
import com.jalnetix.bundesliga.data.response.V4MyLeague
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import api.response.UserLeagueInfoResponse
import app.util.LoadResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxteLorViewModel : ViewModel() {
    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var generalSectionRepository: GeneralSectionRepository

    @Inject
    lateinit var datastore: DatastoreHelper
    var leagueId: String? = null
    var competitionId: String? = null
    var league: V4MyLeague? = null
        private set
    private var maxPlayersFromSameTeam: Int? = null
    val leagueInfoLiveData = MutableLiveData<LoadResult<UserLeagueInfoResponse>>()
    val leagueNameLiveData = MutableLiveData<String>()
    private val teamPlayerCounts = arrayListOf<TeamPlayerCounts>()

    fun selectLeague(league: V4MyLeague) {
        this.league = league
        this.leagueId = league.id
        saveLeagueInfo(league.competitionTypeId, league.name)
    }


    /**
     * Returns the live list rather than a copy, so a later updateLeagueInfo changes what callers
     * already hold.
     */
    fun getPlayerCountsByTeam(): Pair<Int?, ArrayList<TeamPlayerCounts>> {
        return Pair(maxPlayersFromSameTeam, teamPlayerCounts)
    }

    fun getDataFromBackend() {
        viewModelScope.launch {
            // A null leagueId is sent as an empty string, and the result is assigned directly
            // because viewModelScope runs on the main thread.
            leagueInfoLiveData.value = generalSectionRepository.getUserLeagueInfo(leagueId?:"")
        }
    }

    fun refreshLeagueInfo() {
        // Reassigning the current value makes observers receive it again without a new load.
        leagueInfoLiveData.value = leagueInfoLiveData.value
    }

    fun saveLeagueInfo(competition: String?, name: String?) {
        // Nothing runs when leagueId is null or blank, so it must be set before this call, as
        // selectLeague does.
        leagueId.takeIf { !it.isNullOrBlank() }?.let { id ->
            viewModelScope.launch(Dispatchers.IO) {
                // Without a competition id, only the name is published, and the stored ids and
                // competitionId keep their old values.
                if (competition == null) {
                    leagueNameLiveData.postValue(name ?: "")
                    return@launch
                }

                this@IxteLorViewModel.competitionId = competition
                datastore.saveCurrentLeagueId(id)
                datastore.saveCurrentLeagueCompetitionId(competition)
                leagueNameLiveData.postValue(name ?: "")
            }
        }
    }

    fun setNewTeamSeen() {
        viewModelScope.launch {
            leagueId.takeIf { !it.isNullOrBlank() }?.let { id ->
                generalSectionRepository.setNewTeamSeen(id)
            }
        }
    }

    fun updateLeagueInfo(userLeagueInfoResponse: UserLeagueInfoResponse) {
        // Clearing first replaces the counts rather than appending them; a null list from the
        // response leaves them empty.
        teamPlayerCounts.clear()
        userLeagueInfoResponse.teamPlayerCounts?.let { teamPlayerCounts.addAll(it) }
        this.maxPlayersFromSameTeam = userLeagueInfoResponse.maxPlayersFromSameTeam
    }
}
