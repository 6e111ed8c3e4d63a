/*
 * Drives a league screen: loads the league overview, joins the league and switches the user's
 * active league. Each call runs in viewModelScope, and getDataFromBackend and joinLeague read
 * leagueId and competitionId when they run, so callers set those first. Dependencies are injected
 * in init.
 */
package app.fentero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.JoinLeagueResponse
import api.response.LeagueOverviewResponse
import app.util.LoadResult
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class FenteRoViewModel : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    @Inject lateinit var repository: GameRepository
    @Inject lateinit var generalSectionRepository: GeneralSectionRepository
    @Inject lateinit var datastore: DatastoreHelper

    var leagueId: String? = null

    var competitionId: String? = null

    var league: LeagueOverviewResponse? = null

    var currentCompetitionId: String? = null

    val leagueLiveData: MutableLiveData<LoadResult<LeagueOverviewResponse>> = MutableLiveData()

    val joinResult: MutableLiveData<LoadResult<JoinLeagueResponse>> = MutableLiveData()

    fun getDataFromBackend() {
        viewModelScope.launch {
            leagueLiveData.value = repository.getFenteRoData(leagueId)
        }
    }

    fun joinLeague() {
        viewModelScope.launch {
            // A null or blank competitionId means a plain join; any other value is the invitation
            // code, which confirms the invitation.
            val joinResult = if (competitionId.isNullOrBlank()) {
                repository.joinLeague(leagueId)
            } else {
                repository.joinPrivateLeague(competitionId, null)
            }
            // The local val shadows the property, so the qualified name is needed to reach the
            // LiveData.
            this@FenteRoViewModel.joinResult.value = joinResult
        }
    }

    fun changeActiveLeague(newLeagueId: String) {
        viewModelScope.launch {
            datastore.saveCurrentLeagueId(newLeagueId)
            // A null or blank competition id is not saved, so the stored one stays as it was.
            currentCompetitionId?.takeIf { it.isNotBlank() }
                ?.let { datastore.saveCurrentLeagueCompetitionId(it) }
            // Runs only when leagueId is neither null nor blank.
            if (leagueId.isNullOrBlank().not()) {
                generalSectionRepository.setNewTeamSeen(leagueId!!)
            }
        }
    }

    /**
     * False when no user is stored, since the null-safe call yields null and null == true is
     * false.
     */
    fun isAmateurUser(): Boolean = datastore.currentUser?.isAmateur() == true

}
