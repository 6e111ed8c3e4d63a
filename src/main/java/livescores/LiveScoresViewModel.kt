/*
 * Loads one match's details from the injected repository and publishes them twice: first as a
 * MatchDays holding just that match, then as a MatchUpdate with its events and lineups. The job of
 * the latest load is kept in loading so it can be cancelled. A result other than Success publishes
 * nothing.
 */
package livescores

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.competition.CompetitionSectionRepository
import app.events.LiveEvent
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.LiveMatchData
import model.MatchDay
import model.MatchDays
import model.MatchReportEvent
import model.MatchUpdate
import preferences.read
import javax.inject.Inject

/** One match's details from the competition repository: the match (its clubs, goals, minute), its events and lineups. */
class LiveScoresViewModel : ViewModel() {
    /**
     * Set by the inject call in init; it is lateinit, so reading it before then throws.
     */
    @Inject
    lateinit var repository: CompetitionSectionRepository
    private val datastore = App.instance.component.datastoreHelper()
    private val matchDays = MutableLiveData<MatchDays>()
    private val matchEvents = MutableLiveData<MatchUpdate>()
    private var loading: Job? = null

    init {
        App.instance.component.inject(this)
    }

    /** The league open is the active challenge's league. */
    val isChallengeMode: Boolean
        get() = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    fun getMatchDays(): LiveData<MatchDays> = matchDays

    fun getMatchEvents(): LiveData<MatchUpdate> = matchEvents

    fun loadMatchEvents(matchId: String) {
        // Each call overwrites loading, so only the newest load can be cancelled.
        loading = viewModelScope.launch {
            val r = (repository.getMatchDetails(matchId) as? Success)?.data ?: return@launch
            // matchId.toInt() throws for a non-numeric id. A club counts as lined up when its
            // lined-up list is neither null nor empty.
            matchDays.value = MatchDays(listOf(MatchDay(listOf(LiveMatchData(
                matchId.toInt(), r.teamOneId, r.teamTwoId, r.teamOneName, r.teamTwoName, r.teamOneGoals, r.teamTwoGoals,
                r.matchTime, !r.teamOneLinedUpPlayers.isNullOrEmpty(), !r.teamTwoLinedUpPlayers.isNullOrEmpty()
            )))))
            // Null events become an empty list; each event is copied into a MatchReportEvent.
            matchEvents.value = MatchUpdate(
                r.events.orEmpty().mapTo(ArrayList<LiveEvent>()) { MatchReportEvent(it.playerName, it.playerId, it.teamId, it.matchTime) },
                r.teamOneLinedUpPlayers, r.teamOneNotLinedUpPlayers, r.teamOneTimeStamp,
                r.teamTwoLinedUpPlayers, r.teamTwoNotLinedUpPlayers, r.teamTwoTimeStamp
            )
        }
    }

    /** Drops a load still on its way once the match has ended. */
    fun stopLiveTracking() {
        loading?.cancel()
    }
}
