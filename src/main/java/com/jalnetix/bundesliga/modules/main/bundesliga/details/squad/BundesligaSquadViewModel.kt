/*
 * Fields are injected in init. A team id comes from setTeam, setMatchTeam or loadTeam, and each
 * call overwrites the previous id. loadSquad, loadClub and loadStandings then each fetch the same
 * team profile for the current league and read a different part of it. The user is loaded
 * separately, by getDataFromBackend.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.TeamProfileResponse
import app.util.Success
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.User
import com.jalnetix.bundesliga.data.model.UserResponse
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch
import preferences.read
import profilesettings.UserSettingsRepository
import javax.inject.Inject

/** One club's squad in the league open, from the club's team profile; the club comes from the screen's arguments. */
class BundesligaSquadViewModel : ViewModel() {
    @Inject lateinit var repository: IxteLorRepository
    @Inject lateinit var userRepository: UserSettingsRepository
    @Inject lateinit var datastore: DatastoreHelper

    val squadState = MutableLiveData<SquadState>()
    val user = MutableLiveData<User>()
    val selectedTeam = MutableLiveData<TableTeam?>()
    val matchTeam = MutableLiveData<MatchTeam?>()
    val teamName = MutableLiveData<String?>()
    private var teamId: String? = null
    private var rank: Int? = null

    init {
        App.instance.component.inject(this)
    }

    /**
     * False when the current league id is null or empty. Otherwise the result says whether it
     * equals the challenge flow's league id.
     */
    val isChallengeMode: Boolean
        get() = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    fun setTeam(team: TableTeam) {
        selectedTeam.value = team
        teamId = team.teamId
    }

    fun setMatchTeam(team: MatchTeam) {
        matchTeam.value = team
        teamId = team.teamId
    }

    fun setRank(rank: Int) {
        this.rank = rank
    }

    /**
     * Only stores the id. Nothing is fetched until one of the load calls runs.
     */
    fun loadTeam(teamId: String) {
        this.teamId = teamId
    }

    /**
     * A null player list gives an empty squad, and a missing market value counts as 0. The count
     * always equals the number of players.
     */
    fun loadSquad() = load { profile ->
        val players = profile.players.orEmpty().map { SquadState.Player(it.id, it.name, it.teamId, it.marketValue ?: 0) }
        squadState.value = SquadState(players, players.size)
    }

    fun loadClub() = load { teamName.value = it.teamName }

    /**
     * A null placement keeps the rank set through setRank.
     */
    fun loadStandings() = load { rank = it.placement ?: rank }

    fun getDataFromBackend() {
        userRepository.loadUser(object : DisposableSingleObserver<UserResponse>() {
            override fun onSuccess(response: UserResponse) {
                response.user?.let { user.value = it }
            }

            // Errors are dropped, so user stays unset.
            override fun onError(e: Throwable) {}
        })
    }

    /**
     * Returns at once with no team id, and inside the coroutine with no current league id. A
     * profile result that is not a Success calls nothing. Each load call makes its own profile
     * request.
     */
    private fun load(show: (TeamProfileResponse) -> Unit) {
        val teamId = teamId ?: return
        viewModelScope.launch {
            val leagueId = read(datastore.getCurrentLeagueId()) ?: return@launch
            (repository.getTeamProfileData(leagueId, teamId) as? Success)?.let { show(it.data) }
        }
    }
}
