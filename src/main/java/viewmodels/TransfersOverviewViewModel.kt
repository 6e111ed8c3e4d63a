/*
 * Keeps the state of a transfers page in LiveData: the sort option, the buy/sell mode (starting at
 * BUY), the league's market, the user's league entry, and signals for finished cancels and
 * removals. getDataFromBackend shows the market cached in TransfersUtils first. It then fetches
 * the market and the league entry one after the other in a single coroutine and refreshes the
 * cache on success. Every request is wrapped in runCatching and only successes are published, so a
 * failure leaves the previous value on screen.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.Market
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.di.api.MarketApiService
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import transfermodels.TransferMode
import transfermodels.TransferSoldInfo
import transfermodels.TransfersSortOption
import transferutils.TransfersUtils

/** The older transfers page: the league's market and the user's budget, the buy/sell mode, the sort, and cancelling bids and listings. */
class TransfersOverviewViewModel : ViewModel() {
    /**
     * These are getters, so the Retrofit client and the active league id are looked up again on
     * each request, and a league switched between requests is used at once.
     */
    private val retrofit get() = App.instance.component.get(Retrofit::class.java)
    private val leagueId get() = App.instance.getDataManager().getPrefs().getActiveLeagueId()
    private val sortOption = MutableLiveData<TransfersSortOption?>()
    private val transferMode = MutableLiveData(TransferMode.BUY)
    private val market = MutableLiveData<Market>()
    private val leagueMe = MutableLiveData<GetLeagueMeResponse>()
    private val offerAccepted = MutableLiveData<EmptyResponse>()
    private val sellPlayerRemoved = MutableLiveData<Int>()
    private val sellItemChanged = MutableLiveData<Int>()
    private val playerSold = MutableLiveData<TransferSoldInfo>()
    private val syncFinished = MutableLiveData<EmptyResponse>()

    fun sortOption(): LiveData<TransfersSortOption?> = sortOption
    fun transferMode(): LiveData<TransferMode> = transferMode
    fun market(): LiveData<Market> = market
    fun leagueMe(): LiveData<GetLeagueMeResponse> = leagueMe
    fun offerAccepted(): LiveData<EmptyResponse> = offerAccepted
    fun sellPlayerRemoved(): LiveData<Int> = sellPlayerRemoved
    fun sellItemChanged(): LiveData<Int> = sellItemChanged
    fun playerSold(): LiveData<TransferSoldInfo> = playerSold
    fun syncFinished(): LiveData<EmptyResponse> = syncFinished

    fun setSortOption(option: TransfersSortOption?) = sortOption.setValue(option)

    /**
     * SELL turns into BUY, and any other value turns into SELL, so repeated calls alternate
     * between the two modes.
     */
    fun toggleTransferMode() = transferMode.setValue(if (transferMode.value == TransferMode.SELL) TransferMode.BUY else TransferMode.SELL)

    /** Shows the market last loaded at once, then loads the market and the user's budget anew. */
    fun getDataFromBackend() {
        // Skipped when nothing has been cached yet; otherwise the old market stays visible until
        // the fresh one replaces it.
        TransfersUtils.cachedMarket?.let(market::setValue)
        viewModelScope.launch {
            runCatching { retrofit.create(MarketApiService::class.java).getMarket(leagueId) }
                .onSuccess { TransfersUtils.cachedMarket = it; market.value = it }
            // This runs after the market request has finished, even if that request failed,
            // because runCatching has already caught the failure.
            runCatching { retrofit.create(LeagueApiService::class.java).getMyLeague(leagueId) }.onSuccess(leagueMe::setValue)
        }
    }

    fun cancelOffer(playerId: String?, offerId: String?) = viewModelScope.launch {
        // Only a successful removal is reported, through syncFinished with the server's empty
        // response.
        runCatching { retrofit.create(MarketApiService::class.java).removeOffer(leagueId, playerId, offerId) }.onSuccess(syncFinished::setValue)
    }

    fun removeSellPlayer(playerId: String?, position: Int?) = viewModelScope.launch {
        // The list position travels back with the signal; a null position publishes nothing, even
        // when the removal succeeded.
        runCatching { retrofit.create(MarketApiService::class.java).removePlayerFromMarket(leagueId, playerId) }
            .onSuccess { position?.let(sellPlayerRemoved::setValue) }
    }
}
