/*
 * Loads the user's eleven for the league open on each getDataFromBackend call and exposes it as
 * live players. The list stays unset when there is no current league id or the call does not
 * succeed, so observers see no change. isChallengeMode blocks the calling thread while it reads
 * the store.
 */
package points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.MatchStatus
import app.util.Success
import app.ixtelor.repository.IxteLorRepository
import app.model.TeamCenterPlayer
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.LivePlayer
import preferences.read
import javax.inject.Inject

/** The user's lined-up players in the league open with their live match-day points, from his team center. */
class RewardedAdsTeamPointsViewModel : ViewModel() {
    @Inject lateinit var repository: IxteLorRepository
    @Inject lateinit var datastore: DatastoreHelper

    private val points = MutableLiveData<List<LivePlayer>?>()

    init {
        App.instance.component.inject(this)
    }

    fun getPointsList(): LiveData<List<LivePlayer>?> = points

    /** The league open is the active challenge's league. */
    fun isChallengeMode(): Boolean = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    fun getDataFromBackend() {
        viewModelScope.launch {
            // Waits for the first stored league id; a null id ends the call.
            val leagueId = datastore.getCurrentLeagueId().first() ?: return@launch
            (repository.getMyEleven(leagueId) as? Success)?.let { points.value = it.data.players.orEmpty().map(::toLivePlayer) }
        }
    }

    private fun toLivePlayer(p: TeamCenterPlayer) = LivePlayer().apply {
        playerId = p.id?.toIntOrNull() ?: 0
        teamId = p.teamId?.toIntOrNull() ?: 0
        // The first name is set empty, so playerName carries the only name.
        playerFirstName = ""
        playerName = p.name
        playerPosition = p.position ?: 0
        setTotalPointsScores((p.points ?: 0L).toInt())
        // A player is live only when his match status is one of the three in LIVE; any other
        // status, or null, gives false.
        isLive = p.matchStatus in LIVE
    }

    private companion object {
        /**
         * Holds the status values of the three started match states, to compare with a player's
         * matchStatus.
         */
        val LIVE = listOf(MatchStatus.STARTED, MatchStatus.FIRST_HALF_FINISHED, MatchStatus.SECOND_HALF_STARTED).map { it.status }
    }
}
