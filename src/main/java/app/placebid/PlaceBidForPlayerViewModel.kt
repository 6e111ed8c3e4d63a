/*
 * Holds the state of a bid screen and sends either an offer for another team's player or an asking
 * price for one of the user's own players, depending on myPlayer. The screen fills in league, team
 * counts, limits and funds. It then calls updateBidForm on each edit of the amount, so
 * InputValidator posts a (valid, warning) pair to bidFormState. Finally it calls submitBid, which
 * routes to one of two private senders. Each sender stores the player id and price and posts the
 * repository's LoadResult to its own LiveData.
 */
package app.placebid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.PlaceBidResponse
import api.response.UserV4
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.TeamPlayerCounts
import com.jalnetix.bundesliga.data.response.BudgetResponse
import kotlinx.coroutines.launch
import app.util.InputValidator
import app.util.LoadResult
import app.enums.TransferWarningType

class PlaceBidForPlayerViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper
) : ViewModel() {

    var league: LeagueData? = null
    val bidState: MutableLiveData<UserV4> = MutableLiveData()
    var teamPlayerCounts: ArrayList<TeamPlayerCounts>? = null
    val offerResult: MutableLiveData<LoadResult<PlaceBidResponse>> = MutableLiveData()
    val transferPriceResult: MutableLiveData<LoadResult<PlaceBidResponse>> = MutableLiveData()
    val bidFormState: MutableLiveData<Pair<Boolean, TransferWarningType>> = MutableLiveData()
    var bidLimit: Int? = null
    var price: Double = 0.0
    var availableFunds = 0L
    var myPlayer = false
    var selectedPlayerId = ""
    var playersOnTransfer = arrayListOf<PlayerOnTransfer>()
    val budgetResult = MutableLiveData<LoadResult<BudgetResponse>>()
    var clubBudget: Long = 0
    var minimumPrice: Long = 0
    var maxPlayers: Int? = null
    var myPlayerCount = 0
    var teamValue = 0L

    /**
     * A null list leaves the current list as it is. A non-null list, even an empty one, replaces
     * it.
     */
    fun setPlayersOnTransfer(players: List<PlayerOnTransfer>?) {
        players ?: return
        playersOnTransfer.clear()
        playersOnTransfer.addAll(players)
    }

    fun addPlayerOnTransfer(player: PlayerOnTransfer) {
        playersOnTransfer.add(player)

    }

    private fun placeAnOffer(playerId: String, price: Double) {
        this.selectedPlayerId = playerId
        this.price = price
        viewModelScope.launch {
            // When league is null, an empty league id is sent. The result is set on the main
            // thread once the call returns.
            offerResult.value = ixteLorRepository.placeAnOffer(league?.leagueId.orEmpty(), playerId, price)
        }
    }

    private fun setPlayerTransferPrice(playerId: String, price: Double) {
        this.selectedPlayerId = playerId
        this.price = price
        viewModelScope.launch {
            transferPriceResult.value =
                ixteLorRepository.setPlayerTransferPrice(
                    league?.leagueId.orEmpty(),
                    playerId,
                    price
                )
        }
    }

    fun updateBidForm(offerAmount: String, teamId: String?) {
        // For the user's own player, an empty id and an empty list are passed in place of the
        // selected player and the players on transfer.
        val player = if (myPlayer) "" else selectedPlayerId
        val teamPlayers = if (myPlayer) arrayListOf() else playersOnTransfer
        // The team id is matched ignoring case. With no counts or no matching team, this is null.
        val playerOfOtherTeams = teamPlayerCounts
            ?.find { it.teamId.equals(teamId, true) }
            ?.numberOfPlayersInTeam
        bidFormState.value = InputValidator.validateBid(
            selectedPlayerId = player,
            offerAmount,
            minimumPrice,
            maxPlayers,
            playersOnTransfer = teamPlayers,
            myPlayerCount,
            teamValue,
            availableFunds,
            myPlayer,
            bidLimit,
            playerOfOtherTeams
        )
    }

    fun getDataFromDatastore() {
        viewModelScope.launch {
            // The user is posted before the budget request starts, so observers see bidState
            // first.
            bidState.value = datastore.getCurrentUser()
            budgetResult.value = ixteLorRepository.fetchBudget(league?.leagueId.orEmpty())
        }
    }

    fun submitBid(playerId: String, price: Double) {
        if (this.myPlayer) {
            setPlayerTransferPrice(playerId, price)
        } else {
            placeAnOffer(playerId, price)
        }
    }
}
