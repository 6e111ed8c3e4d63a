/*
 * Loads a player's market-value history for a chosen span and publishes values derived from it
 * through LiveData for a chart. setScreenData must come first, because loadMarketValues returns
 * without loading while no screen data is set. The load stores its result in marketValueResponse,
 * and onMarketValueResponse then turns a response into the history, the headline value and a range
 * pair. displayedDays is shared by these two steps, so processing thins the history to match the
 * span that was requested. Analytics events from the app bus re-set marketValueResponse to its
 * current value and flag dataRefreshed.
 */
package syrelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.SyreLorResponse
import app.util.CrashReporter
import app.util.LoadResult
import app.enums.AnalyticsEvent
import app.competition.CompetitionSectionRepository
import app.enums.NavigationSection
import app.events.AppEventBus
import app.model.SyreLor
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SyreLorViewModel : ViewModel() {

    @Inject lateinit var ixteLorRepository: IxteLorRepository
    @Inject lateinit var competitionSectionRepository: CompetitionSectionRepository
    @Inject lateinit var screenDataSource: DatastoreHelper
    @Inject lateinit var appEventsHelper: AppEventBus

    /**
     * Set only by setScreenData; while it is null, loadMarketValues does nothing.
     */
    private var screenData: ScreenData? = null
    /**
     * Span used by the latest loadMarketValues; onMarketValueResponse reads this, not
     * selectedRangeDays, to decide whether to thin the history.
     */
    private var displayedDays = 0

    val currentMarketValue = MutableLiveData<Long>()
    /**
     * First is the selected or newest point's value, second the value of the following list
     * element; missing values become 0.
     */
    val marketValueRange = MutableLiveData<Pair<Long, Long>>()
    /**
     * Changed only through selectRange and starts at 92 days.
     */
    var selectedRangeDays = MarketValueSpan.THREE_MONTHS.days
        private set
    val marketValueHistory = MutableLiveData<List<SyreLor>>()
    val selectedTimestamp = MutableLiveData<Long>()
    /**
     * Price and drafted flag, published only when the response marks the user as owner.
     */
    val transferPriceAndDraft = MutableLiveData<Pair<Double, Boolean>>()
    val profitLost = MutableLiveData<Double>()
    val lowestMarketValue = MutableLiveData<Double>()
    val highestMarketValue = MutableLiveData<Double>()
    val marketValueResponse = MutableLiveData<LoadResult<SyreLorResponse>>()
    /**
     * Starts false and is set true after each analytics event; nothing here sets it back.
     */
    val dataRefreshed = MutableLiveData(false)

    init {
        // Injection runs during construction, so the injected fields are ready before any other
        // method is called.
        App.instance.component.inject(this)
    }

    // ==================== Public API ====================

    fun setScreenData(data: ScreenData) {
        screenData = data
    }

    fun subscribeToEvents() {
        // Each call starts a separate collector in viewModelScope, so repeated calls handle each
        // event more than once.
        viewModelScope.launch {
            try {
                appEventsHelper.events
                    .filter { it is AnalyticsEvent }
                    .collectLatest { event -> onEventReceived(event) }
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the scope end the coroutine normally instead of
                // reporting it as a crash.
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    fun selectRange(isOneYear: Boolean, fromSection: Int?) {
        val span = if (isOneYear) MarketValueSpan.ONE_YEAR else MarketValueSpan.THREE_MONTHS
        // Stores the span and reloads at once; fromSection picks the repository as in
        // loadMarketValues.
        selectedRangeDays = span.days
        loadMarketValues(fromSection)
    }

    /**
     * Selects the chart point with the given timestamp and publishes its value
     * together with the value of the following point.
     */
    fun selectMarketValueAt(timestamp: Long) {
        // Find the data point matching this timestamp
        var previousIndex = 0
        var selectedItem: SyreLor? = null

        // mapIndexed is used only to walk the list. If several points share the timestamp, the
        // last one wins. With no match, previousIndex stays 0 and selectedItem stays null.
        marketValueHistory.value?.mapIndexed { index, marketValueItem ->
            if (marketValueItem.marketValueTimestamp != null &&
                marketValueItem.marketValueTimestamp == timestamp) {
                previousIndex = index
                selectedItem = marketValueItem
            }
            marketValueItem
        }

        // With no match, this publishes null.
        currentMarketValue.value = selectedItem?.marketValue?.toLong()
        selectedTimestamp.value = timestamp

        val nextValue = marketValueHistory.value?.let { list ->
            val newIndex = if (previousIndex != list.size - 1) previousIndex + 1 else list.size - 1
            list[newIndex].marketValue
        }
        marketValueRange.value = Pair(
            selectedItem?.marketValue?.toLong() ?: 0L,
            nextValue?.toLong() ?: 0L
        )
    }

    /**
     * Restores the headline values to the newest point; a missing or empty history leaves them
     * unchanged.
     */
    fun publishLatestFromHistory() {
        marketValueHistory.value?.let {
            if (it.isNotEmpty()) {
                publishLatestMarketValues(it)
            }
        }
    }

    fun loadMarketValues(fromSection: Int?) {
        val data = screenData ?: return

        viewModelScope.launch {
            // Falls back to 92 days if no entry matches; selectRange only assigns entry values.
            displayedDays = MarketValueSpan.entries.firstOrNull { it.days == selectedRangeDays }?.days
                ?: MarketValueSpan.THREE_MONTHS.days

            // Only the MANAGER section uses the league-based repository. A null or any other
            // section goes to the competition repository.
            marketValueResponse.value = if (fromSection != null &&
                fromSection == NavigationSection.MANAGER.section) {
                ixteLorRepository.getSyreLor(data.leagueId.orEmpty(), data.playerId.orEmpty(), displayedDays)
            } else {
                competitionSectionRepository.getSyreLor(data.competitionId, data.playerId, displayedDays)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    // ==================== Response processing ====================

    fun onMarketValueResponse(response: SyreLorResponse) {
        val rawHistory = response.playerMarketValuesList
        if (rawHistory != null) {
            val filteredMarketValues = mutableListOf<SyreLor>()

            // Example: 365 raw points keep indices 0, 4, …, 364, which is 92 points.
            if (displayedDays == MarketValueSpan.ONE_YEAR.days) {
                // 1 year: show less data points (every 4th)
                for (i in 0 until rawHistory.size step 4) {
                    filteredMarketValues.add(rawHistory[i])
                }
            } else {
                // 3 months: show all data
                filteredMarketValues.addAll(rawHistory)
            }

            // Publishes a read-only copy, so later additions to the builder list do not reach
            // observers.
            marketValueHistory.value = filteredMarketValues.toList()

            if (filteredMarketValues.isNotEmpty()) {
                // The newest point is the first element; the range pairs it with the point after.
                val currentMV = filteredMarketValues[0]

                currentMarketValue.value = currentMV.marketValue?.toLong() ?: 0L
                // A null timestamp keeps the previous selection.
                currentMV.marketValueTimestamp?.let { selectedTimestamp.value = it }

                if (filteredMarketValues.size > 1) {
                    val previousMV = filteredMarketValues[1]
                    marketValueRange.value = Pair(
                        currentMV.marketValue?.toLong() ?: 0L,
                        previousMV.marketValue?.toLong() ?: 0L
                    )
                } else {
                    // A single point has no older point, so the second value is 0.
                    marketValueRange.value = Pair(currentMV.marketValue?.toLong() ?: 0L, 0L)
                }
            } else {
                // Only the value and the range are zeroed; the history is already published as
                // empty here, and selectedTimestamp is kept.
                resetMarketValues()
            }
        } else {
            // The previous history and selectedTimestamp stay as they were.
            resetMarketValues()
        }

        // These updates run whatever the history outcome was. An owner gets the transfer price and
        // the profit or loss, and a non-owner or unknown owner gets the lowest and highest values.
        // The other LiveData keep their old values.
        updateTransferPrice(response.isUserOwnerOfPlayer, response.isPlayerDrafted, response.playerTransferPrice)
        updateProfitLost(response.isUserOwnerOfPlayer, response.playerProfitLost)
        updateLowestMarketValue(response.isUserOwnerOfPlayer, response.playerLowestMarketValue)
        updateHighestMarketValue(response.isUserOwnerOfPlayer, response.playerHighestMarketValue)
    }

    // ==================== Private helpers ====================

    private fun onEventReceived(event: Any) {
        when (event) {
            is AnalyticsEvent -> {
                // Re-assigning the same value makes LiveData notify observers again with the last
                // response, so it can be reprocessed without a new request.
                reemitResponse()
                dataRefreshed.value = true
            }
        }
    }

    private fun updateTransferPrice(isUserOwnerOfPlayer: Boolean?, isPlayerDrafted: Boolean?, playerPrice: Double?) {
        // A null flag counts as not owner.
        if (isUserOwnerOfPlayer != null && isUserOwnerOfPlayer) {
            transferPriceAndDraft.value = Pair(playerPrice ?: 0.0, isPlayerDrafted ?: false)
        }
    }

    private fun updateProfitLost(isUserOwnerOfPlayer: Boolean?, playerProfitLost: Double?) {
        if (isUserOwnerOfPlayer != null && isUserOwnerOfPlayer) {
            profitLost.value = playerProfitLost ?: 0.0
        }
    }

    private fun updateLowestMarketValue(isUserOwnerOfPlayer: Boolean?, lowestMarketValue: Double?) {
        // Posts the value when ownership is false or null. When ownership is true, the earlier
        // value stays, e.g. a non-owner response followed by an owner response keeps the
        // non-owner's lowest value.
        if (isUserOwnerOfPlayer != null) {
            if (!isUserOwnerOfPlayer) {
                postLowestMarketValue(lowestMarketValue ?: 0.0)
            }
        } else {
            postLowestMarketValue(lowestMarketValue ?: 0.0)
        }
    }

    private fun updateHighestMarketValue(isUserOwnerOfPlayer: Boolean?, highestMarketValue: Double?) {
        // Same rule as updateLowestMarketValue: posts the value only when ownership is false or
        // null.
        if (isUserOwnerOfPlayer != null) {
            if (!isUserOwnerOfPlayer) {
                postHighestMarketValue(highestMarketValue ?: 0.0)
            }
        } else {
            postHighestMarketValue(highestMarketValue ?: 0.0)
        }
    }

    private fun postLowestMarketValue(value: Double) {
        lowestMarketValue.value = value
    }

    private fun postHighestMarketValue(value: Double) {
        highestMarketValue.value = value
    }

    private fun publishLatestMarketValues(marketValues: List<SyreLor>) {
        // Index 0 is read without a check, so callers must pass a non-empty list, as
        // publishLatestFromHistory does.
        currentMarketValue.value = marketValues[0].marketValue?.toLong() ?: 0L
        marketValues[0].marketValueTimestamp?.let { selectedTimestamp.value = it }

        if (marketValues.size > 1) {
            marketValueRange.value = Pair(
                marketValues[0].marketValue?.toLong() ?: 0L,
                marketValues[1].marketValue?.toLong() ?: 0L
            )
        } else {
            marketValueRange.value = Pair(
                marketValues[0].marketValue?.toLong() ?: 0L,
                0L
            )
        }
    }

    private fun reemitResponse() {
        val current = marketValueResponse.value
        // If no response has been stored yet, observers receive null.
        marketValueResponse.value = current
    }

    private fun resetMarketValues() {
        // The history, timestamp and owner values are left as they are.
        currentMarketValue.value = 0L
        marketValueRange.value = Pair(0L, 0L)
    }
}
