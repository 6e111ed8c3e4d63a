/*
 * Backs a transfer-market screen: it fetches the current league's players on transfer and the
 * budget from the repository, reads and saves sort and filter choices in the datastore, and
 * publishes everything through LiveData fields. Every fetch reads league.leagueId, so
 * handleLeagueChanged must set the league before results match it. fetchDataFromBackend refreshes
 * the user, starts the event collector, loads the players and then starts the sort-option and
 * budget loads. A withdrawal goes through onWithdrawIconClicked, then handleWithdrawOutcome, then
 * removeUserOffer, which edits the shared players list in place and reloads the budget.
 */
package app.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.EmptyResponse
import api.response.PlaceBidResponse
import api.response.PlayersOnTransferResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.ErrorMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.events.AppEvent
import app.events.PlayerStatusEvent
import app.events.AppEventBus
import app.mivivel.PlayerPosition
import app.model.ErrorData
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.response.BudgetResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayersOnTransferViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper,
    private val appEventsHelper: AppEventBus
) : ViewModel() {

    var selectedIndex = 0
    var lastUpdateTime: Long = 0
    var budget: BudgetResponse? = null
    var lastPosition: Int? = null
    var league: LeagueData = LeagueData()
    /**
     * Set by onCancelIconClicked and read later by removeSelectedPlayer.
     */
    private var selectedPlayerId: String? = null
    /**
     * Holds the event collector so subscribeToEvents can tell whether one is already running.
     */
    private var eventsJob: Job? = null
    /**
     * The list object never changes; setPlayers, updateOfferPrice, removeUserOffer and
     * removeSelectedPlayer all edit its contents.
     */
    val players: ArrayList<PlayerOnTransfer> = arrayListOf()
    val transferMarketSortingOption = MutableLiveData<Int>()
    val sortingOptionPosition = MutableLiveData<Int>()
    val transferFilterOption = MutableLiveData<OfferType>()
    val transferPlayers = MutableLiveData<LoadResult<PlayersOnTransferResponse>>()
    val currentUser = MutableLiveData<UserV4>()
    val errorMessage = MutableLiveData<ErrorData>()
    val withdrawnOffer = MutableLiveData<Pair<Int, PlayerOnTransfer>>()
    val withdrawResult = MutableLiveData<LoadResult<EmptyResponse>>()
    val initialBudget = MutableLiveData<LoadResult<BudgetResponse>>()
    val budgetResult = MutableLiveData<LoadResult<BudgetResponse>>()
    val cancelResult = MutableLiveData<LoadResult<PlaceBidResponse>>()
    /**
     * Holds the pair (playerId, teamId) together with the goToTransfers flag.
     */
    val navigateToPlayer = MutableLiveData<Pair<Pair<String?, String?>, Boolean>>()
    val filterChangeEvent = MutableLiveData<AppEvent>()
    val sortChangeEvent = MutableLiveData<PlayerStatusEvent>()
    val shouldShowPushBanner = MutableLiveData(false)

    /**
     * Takes only the first stored value; if nothing is stored, the position of EXPIRATION_TIME is
     * used.
     */
    private fun handleTransferMarketSortingOption() {
        viewModelScope.launch {
            val option = datastore.transferMarketSortingOptionFlow.first()
            transferMarketSortingOption.value = option?.toInt()
                ?: SortOption.EXPIRATION_TIME.position
        }
    }

    /**
     * A null error does nothing; otherwise the error is reported and also mapped into errorMessage
     * for the UI.
     */
    private fun handleError(error: Throwable?) {
        error?.let {
            CrashReporter.report(it)
            errorMessage.value = ErrorMapper.toErrorData(it)
        }
    }

    /**
     * Reads the result that onWithdrawIconClicked has just assigned in the same coroutine, so it
     * always sees that call's outcome.
     */
    private fun handleWithdrawOutcome(playerId: String, position: Int) {
        withdrawResult.value?.let { result ->
            when (result) {
                is Success -> removeUserOffer(playerId, position)
                is ErrorResult -> handleError(result.error)
            }
        }
    }

    fun fetchShouldShowPushBanner() {
        viewModelScope.launch {
            shouldShowPushBanner.value = datastore.shouldShowPushBanner.first()
        }
    }

    /**
     * Events of any other type are dropped without effect.
     */
    fun dispatchEvent(event: Any) {
        when (event) {
            is AppEvent -> filterChangeEvent.value = event
            is PlayerStatusEvent -> sortChangeEvent.value = event
            else -> {
            }
        }
    }

    /**
     * The shared league object is changed before the fetches start, so both the budget and players
     * requests use the new id; competitionId is stored but neither fetch here reads it.
     */
    fun handleLeagueChanged(newLeagueId: String, competitionId: String) {
        league.leagueId = newLeagueId
        league.competitionId = competitionId
        loadInitialBudget()
        viewModelScope.launch {
            transferPlayers.value = ixteLorRepository.getPlayersOnTransfer(
                leagueId = league.leagueId
            )
        }
    }

    fun navigateToPlayerTransfers(
        playerId: String?,
        teamId: String?,
        goToTransfers: Boolean
    ) {
        navigateToPlayer.value = Pair(Pair(playerId, teamId), goToTransfers)
    }

    fun refreshData() {
        updateCurrentUser()
        fetchDataFromBackend()
    }

    /**
     * Does nothing when no player was selected or the id is not in the list; only the first match
     * is removed.
     */
    fun removeSelectedPlayer() {
        val player = players.firstOrNull { it.id == selectedPlayerId }
        player?.let { players.remove(it) }
    }

    fun dismissPushPopUp() {
        viewModelScope.launch {
            // Stores the dismissal time as epoch milliseconds.
            datastore.saveUserDismissedPushBanner(System.currentTimeMillis())
        }
    }

    fun setBalance(balance: BudgetResponse) {
        budget = balance
    }

    fun loadCurrentFilterOption() {
        viewModelScope.launch {
            val filterOption = datastore.transferPlayerFilterOptionFlow.first()
                ?: PlayerPosition.ALL.position.toString()
            // The option is stored by name; a value that matches no option falls back to BUY.
            val selectedFilter = OfferType.entries.firstOrNull {
                it.toString() == filterOption
            }
            transferFilterOption.value = selectedFilter ?: OfferType.BUY
        }
    }

    fun setFilterOption(option: OfferType) {
        viewModelScope.launch {
            // When the stored value already equals the option, it skips both the save and the
            // LiveData update, so observers are not triggered for an unchanged filter.
            if (datastore.transferPlayerFilterOptionFlow.first() == option.toString()) return@launch
            datastore.saveTransferPlayerFilterOption(option.toString())
            transferFilterOption.value = option
        }
    }

    fun updateOfferPrice(playerId: String?, price: Long?) {
        players.find { it.id == playerId }?.apply {
            // A null price is stored as 0. Each call adds one offer, with a null count taken as 0,
            // so null becomes 1 and 2 becomes 3.
            usersOfferPrice = price ?: 0
            offersCount = (offersCount ?: 0) + 1
        }
    }

    fun setPlayers(players: List<PlayerOnTransfer>) {
        this.players.clear()
        this.players.addAll(players)
    }

    fun setTransferMarketSortingOption(position: Int) {
        viewModelScope.launch {
            datastore.saveTransferMarketSortingOption(position.toString())
        }
        // Set at once, without waiting for the save in the coroutine above to finish.
        transferMarketSortingOption.value = position
    }

    fun updateSortingOptionPosition() {
        sortingOptionPosition.value = transferMarketSortingOption.value
            ?: SortOption.EXPIRATION_TIME.position
    }

    fun subscribeToEvents() {
        // Only a job that is still running blocks a restart; a completed or cancelled job lets a
        // new collector start.
        if (eventsJob?.isActive == true) return
        eventsJob = viewModelScope.launch {
            try {
                appEventsHelper.events.filter {
                    it is AppEvent || it is PlayerStatusEvent
                }.collectLatest {
                    dispatchEvent(it)
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so the scope can end the collector normally; any other
                // failure is reported and also ends collection.
                if (t is CancellationException) throw t
                CrashReporter.report(t)
            }
        }
    }

    fun removeUserOffer(playerId: String, position: Int) {
        players.find { it.id == playerId }?.apply {
            // Posted before the fields below are reset, so active observers are handed the player
            // while it still carries the offer.
            withdrawnOffer.value = Pair(position, this)
            usersOfferPrice = 0
            userOfferId = null
            // Removes one offer from the count, for example 3 becomes 2.
            offersCount = (offersCount ?: 0) - 1
        }
        // Re-post the current filter so observers refresh the shown list
        if (transferFilterOption.value == OfferType.BIDS ||
            transferFilterOption.value == OfferType.SELL
        ) transferFilterOption.value = transferFilterOption.value
        // The budget is reloaded only after the local list has been updated.
        loadInitialBudget()
    }

    fun onWithdrawIconClicked(playerId: String, offerId: String, position: Int) {
        viewModelScope.launch {
            withdrawResult.value = ixteLorRepository
                .withdrawOffer(league.leagueId, playerId, offerId)
            handleWithdrawOutcome(playerId, position)
        }
    }

    fun onCancelIconClicked(playerId: String) {
        // Stored before the request, so removeSelectedPlayer can find this player once
        // cancelResult arrives.
        selectedPlayerId = playerId
        viewModelScope.launch {
            cancelResult.value = ixteLorRepository.removePlayerFromMarket(
                league.leagueId,
                playerId
            )
        }
    }

    fun fetchBudget() {
        viewModelScope.launch {
            // Uses the same request as loadInitialBudget but publishes to a separate LiveData, so
            // the two observers stay apart.
            budgetResult.value = ixteLorRepository.fetchBudget(league.leagueId)
        }
    }

    fun fetchDataFromBackend() {
        viewModelScope.launch {
            // The user is also refreshed by refreshData just before this, so a refresh updates it
            // twice.
            updateCurrentUser()
            // Starts the event collector unless one is already running.
            subscribeToEvents()
            transferPlayers.value = ixteLorRepository.getPlayersOnTransfer(
                league.leagueId
            )
            // These two loads start their own coroutines only after the players request has
            // returned.
            handleTransferMarketSortingOption()
            loadInitialBudget()
        }
    }

    private fun updateCurrentUser() {
        // Reads the user straight from the datastore without suspending.
        currentUser.value = datastore.currentUser
    }

    fun loadInitialBudget() {
        viewModelScope.launch {
            initialBudget.value = ixteLorRepository.fetchBudget(league.leagueId)
        }
    }
}
