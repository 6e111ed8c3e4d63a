/*
 * Backs a player transfer screen. Each load or action method takes the league id from screenData,
 * launches a coroutine in viewModelScope and posts the repository result into a matching LiveData
 * for the UI to observe. The UI passes responses back through handleTransferHistory, setLeagueData
 * and setPlayersOnTransfer, which cache the market value, ownership, league limits and bid data as
 * fields. Most methods return silently while screenData or its league id is null, so it must be
 * set first. Paging of the history uses pageOffset and isLoading, which loadTransferHistory and
 * onPageLoaded change.
 */
package app.playersection.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.EmptyResponse
import api.response.MyPlayersResponse
import api.response.PlaceBidResponse
import api.response.PlayerProfileHistory
import api.response.PlayersOnTransferResponse
import api.response.PlayerTransfersResponse
import api.response.UserLeagueInfoResponse
import api.response.UserV4
import app.util.LoadResult
import app.util.filterPlayersWithExistingBids
import app.events.RefreshEvent
import app.events.AppEventBus
import app.model.ChallengeStatus
import app.model.TransferFeedData
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.PlayersWithExistingBids
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch

class PlayerTransfersViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val generalSectionRepository: GeneralSectionRepository,
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus,
) : ViewModel() {

    /**
     * Supplies the league id for every repository call; until it is set, the load, cancel and
     * decline methods do nothing.
     */
    var screenData: ScreenData? = null
    /**
     * Grows by 25 on each onPageLoaded call and is never reset in this class.
     */
    var pageOffset = 0
        private set
    /**
     * Set true when a history page request starts and cleared only by onPageLoaded.
     */
    var isLoading: Boolean = false
    /**
     * Becomes true once the player's owner matches the current user and is never set back to false
     * here; it picks the branch in cancelOffer.
     */
    var hasOwnOfferPending = false
        private set
    var currentOfferId: String? = null
    /**
     * Stays 0 until handleTransferHistory runs, and is used as the price of the synthetic offer
     * entry.
     */
    var marketValue: Long = 0
        private set
    var maxNumberOfPlayers: Int? = null
        private set
    private var budget: Double? = null
    private var budgetStatus: Int? = null
    var playersOnTransfer: PlayersWithExistingBids? = null
        private set

    /**
     * handleTransferHistory compares the owner against this value, so it must be posted before
     * transfer history is handled.
     */
    val currentUserLiveData = MutableLiveData<UserV4>()
    val currentUserData: LiveData<UserV4>
        get() = currentUserLiveData

    val marketValueLiveData = MutableLiveData<Long>()
    val playersLiveData = MutableLiveData<LoadResult<MyPlayersResponse>>()
    val declinedOffersLiveData = MutableLiveData<LoadResult<PlaceBidResponse>>()
    val transferHistoryLiveData = MutableLiveData<LoadResult<PlayerTransfersResponse>>()
    val leagueUsersLiveData = MutableLiveData<LoadResult<PlayerProfileHistory>>()
    val leagueDataLiveData = MutableLiveData<LoadResult<UserLeagueInfoResponse>>()
    val cancelledOffersLiveData = MutableLiveData<LoadResult<PlaceBidResponse>>()
    val offerHistoryLiveData = MutableLiveData<LoadResult<EmptyResponse>>()
    val budgetLiveData = MutableLiveData<LoadResult<PlayersOnTransferResponse>>()

    fun cancelOffer(
        playerId: String,
        offerId: String,
    ) {
        val leagueId = screenData?.leagueId ?: return
        viewModelScope.launch {
            // A non-owner withdraws their own offer by id, while an owner takes the player off the
            // market and offerId is ignored.
            if (!hasOwnOfferPending) {
                currentOfferId = offerId
                offerHistoryLiveData.value = ixteLorRepository.withdrawOffer(leagueId, playerId, offerId)
            } else {
                cancelledOffersLiveData.value = ixteLorRepository.removePlayerFromMarket(leagueId, playerId)
            }
        }
    }

    fun declineManagerOffer(
        playerId: String?,
        offerId: String?,
    ) {
        val leagueId = screenData?.leagueId ?: return
        viewModelScope.launch {
            // Null ids are sent as empty strings instead of skipping the request.
            declinedOffersLiveData.value = ixteLorRepository.declineManagerOffer(leagueId, playerId.orEmpty(), offerId.orEmpty())
        }
    }

    fun sendPlayersListUpdateEvent() {
        viewModelScope.launch {
            // Any exception from posting is caught so the coroutine ends without failing.
            try {
                appEventsHelper.post(RefreshEvent())
            } catch (exception: Exception) {
                // A failed refresh notification is ignored.
            }
        }
    }

    fun loadMyPlayers() {
        val leagueId = screenData?.leagueId ?: return
        viewModelScope.launch {
            playersLiveData.value = ixteLorRepository.getMyPlayers(leagueId)
        }
    }

    fun loadDataFromBackend(playerId: String?) {
        val fixtureId = screenData ?: return
        playerId ?: return
        viewModelScope.launch {
            // The user is posted before the requests that follow in the same coroutine, so
            // observers of the transfer history already find a current user to compare against.
            currentUserLiveData.value = datastore.getCurrentUser()
            transferHistoryLiveData.value =
                ixteLorRepository.getPlayerTransfers(
                    leagueId = fixtureId.leagueId.orEmpty(),
                    playerId = playerId,
                )
            // Unlike the other loaders, a null league id falls back to an empty string here.
            budgetLiveData.value = ixteLorRepository.getPlayersOnTransfer(fixtureId.leagueId.orEmpty())
        }
    }

    /**
     * For example, after a response with market value 1500000, the entry offers 1500000 with no
     * offer id and status NONE.
     */
    fun createOfferItem(userId: String): PlayerProfileOfferItem =
        PlayerProfileOfferItem(
            userId = userId,
            userName = "Market Desk",
            offerPrice = marketValue,
            offerId = null,
            offerStatus = ChallengeStatus.NONE.status,
        )

    fun createPlaceholderOfferItem() =
        TransferFeedData(
            userId = "-2",
            userName = "Market Desk",
            eventDate = null,
            transferPrice = null,
        )

    fun buildOfferList(
        offerList: List<PlayerProfileOfferItem>?,
        appName: String,
    ): List<PlayerProfileOfferItem> {
        // String concatenation gives "-1" when there are no offers and "-2" when there are some.
        val userId: String = if (offerList.isNullOrEmpty()) "" + -1 else "" + -2

        val extraOffer = createOfferItem(userId)
        val offers: MutableList<PlayerProfileOfferItem> = mutableListOf()

        if (offerList.isNullOrEmpty().not()) {
            offers.addAll(offerList.orEmpty())
        }

        // The synthetic entry always goes last. Two offers give three entries, the last with id
        // "-2", while a null list gives one entry with id "-1".
        offers.add(extraOffer)

        return offers
    }

    /**
     * Matches the entry buildOfferList appends when there are no offers.
     */
    fun createCurrentUserOfferItem(): PlayerProfileOfferItem =
        createOfferItem("-1")

    fun loadTransferHistory(
        playerId: String?,
        offset: Int,
    ) {
        val leagueId = screenData?.leagueId ?: return
        val id = playerId ?: return

        viewModelScope.launch {
            // The flag is raised before the request suspends, and nothing here clears it if the
            // request fails.
            isLoading = true
            leagueUsersLiveData.value = ixteLorRepository.getPlayerTransferHistory(leagueId, id, offset)
        }
    }

    // Advances the paging offset and clears the loading flag.
    fun onPageLoaded() {
        pageOffset += 25
        isLoading = false
    }

    fun handleTransferHistory(response: PlayerTransfersResponse) {
        marketValue = response.marketValue
        val userId = response.ownerId

        // A null or blank owner never matches, so only a real match to the loaded user sets the
        // flag.
        if (userId.isNullOrBlank().not() && userId == currentUserData.value?.userId) {
            hasOwnOfferPending = true
        }
    }

    fun loadLeagueDataFromBackend() {
        val leagueId = screenData?.leagueId ?: return

        viewModelScope.launch {
            leagueDataLiveData.value = generalSectionRepository.getUserLeagueInfo(leagueId)
        }
    }

    fun setLeagueData(response: UserLeagueInfoResponse) {
        budget = response.budget
        budgetStatus = response.budgetStatus
        maxNumberOfPlayers = response.maxNumberOfPlayers
    }

    fun setPlayersOnTransfer(list: List<PlayerOnTransfer>) {
        // Each call replaces the earlier filtered result rather than merging with it.
        this.playersOnTransfer = filterPlayersWithExistingBids(list)
    }
}
