/*
 * Holds the data for a screen listing the user's players on the transfer market. It loads the
 * current user from the datastore, fetches the players for the selected league and removes single
 * players. Each result is published through LiveData from a coroutine on the view model's scope.
 */
package renveZo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import api.response.MyPlayersResponse
import api.response.PlaceBidResponse
import api.response.UserV4
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import kotlinx.coroutines.launch

class PlacePlayersOnTransferViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper
) : ViewModel() {

    val currentUser = MutableLiveData<UserV4>()

    var league: LeagueData? = null
    var loading: Boolean = false
    val transferResult = MutableLiveData<LoadResult<MyPlayersResponse>>()
    /**
     * Pairs the result with the player id so the observer knows which removal it belongs to.
     */
    val removalResult = MutableLiveData<Pair<String, LoadResult<PlaceBidResponse>>>()

    private fun loadCurrentUser() {
        currentUser.value = datastore.currentUser
    }

    fun fetchDataFromBackend() {
        viewModelScope.launch {
            loadCurrentUser()
            // The user is loaded before the request starts. A null league sends an empty league id
            // to the repository.
            transferResult.value = ixteLorRepository.getMyPlayers(league?.leagueId.orEmpty())
        }
    }

    fun onRefreshNeeded(refresh: Boolean) {
        // The flag is only stored here; the fetch runs whether it is true or false.
        loading = refresh
        fetchDataFromBackend()
    }

    fun removePlayerFromTransferMarket(playerId: String) {
        viewModelScope.launch {
            val transferResponse = ixteLorRepository.removePlayerFromMarket(league?.leagueId.orEmpty(), playerId)
            removalResult.value = Pair(playerId, transferResponse)
        }
    }
}
