/*
 * Holds the filter, sort and paging state for picking a challenge squad player and loads matching
 * players from the repository into playersResult. Changing the club selection or the sort option
 * resets offset to 0 and fetches again. The sort choice is saved to the datastore and read back
 * when the view model is created. Both fetch methods do nothing while competitionId is null.
 */
package app.lorrotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeSquadPlayerSelectionListResponse
import app.util.LoadResult
import app.util.Success
import app.challenge.lineup.LorroTecRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LorroTecPlayerSelectionViewModel(
    private val repository: LorroTecRepository,
    private val datastoreHelper: DatastoreHelper
) : ViewModel() {

    var selectedPlayer: ChallengeSquadPlayerData? = null
    var competitionId: String? = null
    var searchText: String? = null
    var selectedClub: String? = null
    var page = 0
    var totalCount = 0
    var offset = 0
    var loading = false
    val sortingOption = MutableLiveData<Int>()
    val pageSize = 25

    val playersResult = MutableLiveData<LoadResult<ChallengeSquadPlayerSelectionListResponse>>()

    val clubIds = mutableListOf<String>()

    var playerFilter = ""

    val selectedClubIds = mutableListOf<String>()

    /**
     * position is the Int kept in sortingOption and the datastore, not the ordinal, so
     * MARKET_VALUE is stored as 5.
     */
    enum class SortingOption(val position: Int) {
        TOTAL_POINTS(1),
        AVERAGE_POINTS(2),
        MARKET_VALUE(5)
    }

    init {
        App.instance.component.inject(this)

        viewModelScope.launch {
            // Only the first saved value is read; with none stored, AVERAGE_POINTS (2) is used.
            // Until this coroutine runs, sortingOption.value is null.
            sortingOption.value = datastoreHelper.getSelectedChallengeSwitchPlayerSortingOption().first() ?: SortingOption.AVERAGE_POINTS.position
        }
    }

    fun selectClubs(clubIds: List<String>) {
        selectedClubIds.clear()
        selectedClubIds.addAll(clubIds)
        // Offset goes back to 0 so the new club filter starts from the top of the list.
        offset = 0
        fetchPlayersList()
    }

    fun setSortingOption(position: Int) {
        sortingOption.value = position
        offset = 0
        fetchPlayersList()

        // The request above already uses the new value set on sortingOption, so the save does not
        // need to finish first.
        viewModelScope.launch {
            datastoreHelper.saveSelectedChallengeSwitchPlayerSortingOption(position)
        }
    }

    fun fetchClubsList() {
        competitionId?.let {
            viewModelScope.launch {
                val response = repository.fetchClubsList(it)
                if (response is Success) {
                    // The ids are replaced only on Success, so a failed call keeps the previous
                    // list.
                    clubIds.clear()
                    clubIds.addAll(response.data.clubIds)
                }
            }
        }
    }

    fun fetchPlayersList() {
        competitionId?.let {
            viewModelScope.launch {
                loading =true

                // Any LoadResult is published as it is, including a failure.
                playersResult.value = repository.fetchPlayersForLorroTecSelection(
                    it,
                    page,
                    offset,
                    playerFilter,
                    selectedClubIds,
                    sortingOption.value,
                    selectedPlayer?.playerId,
                    pageSize
                )
            }
        }
    }
}
