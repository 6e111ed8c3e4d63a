package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.competition.CompetitionSectionRepository
import app.events.LiveEvent
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.LivePlayer
import models.LiveMatchTeam
import preferences.read
import javax.inject.Inject

/** A player's events of the current matchday in the league open, with the two clubs of his match. */
class PlayerMatchEvents(val events: MutableList<LiveEvent>, val teamFirst: LiveMatchTeam, val teamSecond: LiveMatchTeam)

/** The player center of one player: his events of the matchday and the score of his match, from the player center. */
class PlayerPointsViewModel : ViewModel() {
    @Inject lateinit var repository: CompetitionSectionRepository
    @Inject lateinit var datastore: DatastoreHelper

    var playerId: Int? = null
    var livePlayer: LivePlayer? = null
    private val events = MutableLiveData<PlayerMatchEvents>()
    val eventsLiveData: LiveData<PlayerMatchEvents> get() = events

    init {
        App.instance.component.inject(this)
    }

    /** The league open is the active challenge's league. */
    val isChallengeMode: Boolean
        get() = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    fun getDataFromBackend() {
        viewModelScope.launch {
            val leagueId = datastore.getCurrentLeagueId().first()
            val competitionId = datastore.getCurrentLeagueCompetitionId().first()
            val center = (repository.getPlayerCenter(competitionId, playerId?.toString(), null, leagueId) as? Success)?.data ?: return@launch
            fun team(id: String?, goals: Int?) = LiveMatchTeam().apply { this.id = id; goalsScored = goals ?: 0 }
            events.value = PlayerMatchEvents(
                center.events.orEmpty().toMutableList(), team(center.clubOneId, center.clubOneGoals), team(center.clubTwoId, center.clubTwoGoals)
            )
        }
    }
}
