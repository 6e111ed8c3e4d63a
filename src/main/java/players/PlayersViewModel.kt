/*
 * Loads a manager's lined-up players for the league open and keeps them current from live events.
 * setManager must come before getDataFromBackend, which stops when there is no manager or no
 * current league id. processEvent does not change the list itself: it reports each change to the
 * listener by index and then posts the same list again so observers redraw. The manager's matchday
 * points live in the LiveUserData object and are raised in place.
 */
package players

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.events.LiveEvent
import app.events.event
import app.events.playerId
import app.events.points
import app.ixtelor.repository.IxteLorRepository
import app.model.TeamCenterPlayer
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.LivePlayer
import model.LiveUserData
import model.PlayerSelectionInfo
import preferences.read
import javax.inject.Inject

/** A manager's lined-up players of the live matchday (his team center in the league open), updated by live events. */
class PlayersViewModel : ViewModel() {
    /**
     * Both are injected in init through the app component, so they are set once the constructor
     * returns.
     */
    @Inject lateinit var repository: IxteLorRepository
    @Inject lateinit var datastore: DatastoreHelper

    private var listener: PlayerEventListener? = null
    private val manager = MutableLiveData<LiveUserData>()
    private val rank = MutableLiveData<Int>()
    private val players = MutableLiveData<List<LivePlayer>>()
    private val league = MutableLiveData<LeagueData>()

    init {
        App.instance.component.inject(this)
    }

    /** The league open is the active challenge's league. */
    val isChallengeMode: Boolean
        get() = read(datastore.getCurrentLeagueId()).let { !it.isNullOrEmpty() && it == read(datastore.getCurrentChallengeFlow()).leagueId }

    fun setListener(listener: PlayerEventListener) { this.listener = listener }
    fun managerData(): LiveData<LiveUserData> = manager
    fun managerRank(): LiveData<Int> = rank
    fun players(): LiveData<List<LivePlayer>> = players
    fun leagueData(): LiveData<LeagueData> = league
    fun setManager(user: LiveUserData) { manager.value = user }
    fun setManagerRank(rank: Int) { this.rank.value = rank }

    fun getDataFromBackend() {
        viewModelScope.launch {
            // Waits for the stored league id; a null id ends the load without clearing anything.
            val leagueId = datastore.getCurrentLeagueId().first() ?: return@launch
            // The league is set before the manager check, so observers get it even when there is
            // no manager.
            league.value = LeagueStore.getLeague(leagueId)
            val userId = manager.value?.userId ?: return@launch
            val result = repository.getTeamCenterOfManager(leagueId, userId, null)
            // A failed call clears the listener's players but leaves the players LiveData as it
            // was.
            if (result is Success) players.value = result.data.linedUpPlayers.orEmpty().map(::toLivePlayer)
            else listener?.clearPlayers()
        }
    }

    fun onPlayerSelected(player: LivePlayer) {
        val user = manager.value
        // A missing league id is passed as an empty string, and the user id and name may be null.
        listener?.onPlayerClicked(PlayerSelectionInfo(user?.userId, user?.userName), player, read(datastore.getCurrentLeagueId()).orEmpty())
    }

    /** A lined-up player's points add to his total and to the manager's matchday points. */
    fun processEvent(event: LiveEvent) {
        val list = players.value ?: return
        // Ids are compared as text because the event carries the player id as a string; an event
        // for a player who is not lined up is ignored.
        val index = list.indexOfFirst { it.playerId.toString() == event.playerId }
        if (index < 0) return
        // E.g. a player at 12 points with an event worth 3: the listener gets 12 as his points
        // before and 15 as his total, then his animation is enabled.
        val before = list[index].totalPointsScored
        listener?.run {
            setPointsBeforeUpdate(index, before)
            setTotalPoints(index, before + event.points)
            enableAnimation(index)
            event.event?.let { onPlayerEvent(index, it) }
            scrollToPosition(index)
        }
        // The same list object is assigned again; the reassignment makes LiveData notify its
        // observers.
        players.value = list
        val user = manager.value ?: return
        // Old and new matchday points go out before the stored value is raised, with rank 0 when
        // none is set; e.g. 40 points and an event worth 3 report 40 and 43.
        listener?.onStatsUpdated(user.matchDayPoints, user.matchDayPoints + event.points, rank.value ?: 0)
        user.matchDayPoints += event.points
    }

    private fun toLivePlayer(p: TeamCenterPlayer) = LivePlayer().apply {
        // A missing or non-numeric id becomes 0, and processEvent matches the first player with
        // that id.
        playerId = p.id?.toIntOrNull() ?: 0
        teamId = p.teamId?.toIntOrNull() ?: 0
        playerName = p.name
        playerPosition = p.position ?: 0
        // Long points are truncated to Int.
        setTotalPointsScores((p.points ?: 0L).toInt())
    }
}
