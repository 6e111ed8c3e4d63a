/*
 * Builds the player list for one pitch position from the repository in pages, appends each page to
 * loaded and republishes the whole list after each page. setPositionType and setSelectedPlayer
 * feed the request, so they belong before loadPlayers. A change of sort or search restarts
 * everything through reload.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.challenge.lineup.LorroTecRepository
import app.enums.PlayerPosition
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import player.PitchPlayer
import playeritem.PlayerItem
import playerpicker.SortType
import javax.inject.Inject

/**
 * The players of the open challenge's competition for one pitch position, page by page, found by name and sorted as
 * chosen (by name here, otherwise by the server).
 */
class AddPlayerViewModel : ViewModel() {
    @Inject
    lateinit var repository: LorroTecRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    private val players = MutableLiveData<List<PlayerItem>>()
    private val selectedPlayer = MutableLiveData<PitchPlayer?>()
    private val budget = MutableLiveData<Long>()
    private val sortType = MutableLiveData<SortType?>(SortType.AVERAGE_POINTS)
    /**
     * Every player fetched so far for the current query and sort; its size is the offset of the
     * next page request.
     */
    private val loaded = ArrayList<PlayerItem>()
    private var position = 0
    private var positionType: PlayerPosition? = null
    private var query = ""
    private var loadJob: Job? = null
    private val pageSize = 25

    init {
        App.instance.component.inject(this)
    }

    fun setPosition(value: Int) { position = value }
    fun getPosition() = position
    fun setBudget(value: Long) { budget.value = value }
    fun getBudget(): LiveData<Long> = budget
    fun setPositionType(type: PlayerPosition) { positionType = type }
    fun getPositionType(): LiveData<SortType?> = sortType
    fun setSelectedPlayer(player: PitchPlayer) { selectedPlayer.value = player }
    fun getSelectedPlayerLiveData(): LiveData<PitchPlayer?> = selectedPlayer
    fun getCurrentPlayer() = selectedPlayer.value
    fun getPagedPlayers(): LiveData<List<PlayerItem>> = players

    fun initPlayers() {
        // Stops the running load first and then empties the pages, so the next loadPlayers starts
        // again from offset 0.
        loadJob?.cancel()
        loaded.clear()
    }

    fun filterPlayers() {
        // Name order is applied here, ignoring case and counting a missing name as empty; other
        // sorts keep the server's order. A copy is published either way.
        players.value = if (sortType.value == SortType.NAME) loaded.sortedBy { it.name.orEmpty().lowercase() } else loaded.toList()
    }

    fun loadPlayers() {
        loadJob = viewModelScope.launch {
            // Without a competition id in the current challenge, nothing is requested.
            val competitionId = datastore.getCurrentChallengeFlow().first().competitionId?.takeIf { it.isNotEmpty() } ?: return@launch
            // Pages follow until one is shorter than pageSize: pages of 25, 25 and 7 players make
            // three requests and 57 rows.
            do {
                // A failed request ends loading and keeps the pages already shown.
                val page = (repository.fetchPlayersForLorroTecSelection(competitionId, positionType?.position ?: 0, loaded.size, query,
                    emptyList(), sortType.value?.option, selectedPlayer.value?.id, pageSize) as? Success)?.data?.players ?: return@launch
                page.mapTo(loaded) { PlayerItem(it.playerId, it.playerName, it.position, it.teamId, it.totalPoints, it.averagePoints, it.marketValue) }
                filterPlayers()
            } while (page.size == pageSize)
        }
    }

    fun updateSortType(type: SortType) {
        if (type == sortType.value) return
        sortType.value = type
        reload()
    }

    fun updateSearchQuery(text: String?) {
        query = text?.trim().orEmpty()
        reload()
    }

    private fun reload() {
        initPlayers()
        // Publishing the emptied list clears the screen before the first new page arrives.
        filterPlayers()
        loadPlayers()
    }
}
