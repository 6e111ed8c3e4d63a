package setprice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.ValidateOfferResultType
import com.jalnetix.bundesliga.data.model.ValidateOfferSeverity
import com.jalnetix.bundesliga.data.model.entities_requests.BidRequest
import com.jalnetix.bundesliga.data.model.entities_requests.SellPlayerRequest
import com.jalnetix.bundesliga.data.model.entities_requests.ValidateOfferRequest
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.di.api.MarketApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import util.StringUtils

/** The player, the kind of price and the offer the set-price screen shows. */
data class PriceState(val offer: String?, val type: TransfersSetPriceType?, val player: MarketPlayer?)

/**
 * The set-price screen of the active league: shows the player and the budget after the offer, and sends a bid
 * (validated first), a listing or a new price through the market service.
 */
class TransfersSetPriceViewModel : ViewModel() {
    private val retrofit get() = App.instance.component.get(Retrofit::class.java)
    private val prefs get() = App.instance.getDataManager().getPrefs()
    private val market get() = retrofit.create(MarketApiService::class.java)
    private var view: TransfersSetPriceView? = null
    private val state = MutableLiveData(PriceState(null, null, null))
    private var offersAmount = 0L
    private var budget: Long? = null

    fun attachView(view: TransfersSetPriceView) { this.view = view }
    fun priceState(): LiveData<PriceState> = state
    fun currentType() = state.value?.type
    private fun update(change: (PriceState) -> PriceState) { state.value = change(state.value!!) }
    fun updateMarketPlayer(player: MarketPlayer) = update { it.copy(player = player) }
    fun updateType(type: TransfersSetPriceType) = update { it.copy(type = type) }
    fun updatePlayerOffer(offer: String?) = update { it.copy(offer = offer) }
    fun updateOffersAmount(amount: Long) { offersAmount = amount }
    /** The screen hands over its count of pending bids; no limit on them is held here, the backend's validation judges. */
    fun updateOffersCount(@Suppress("UNUSED_PARAMETER") count: Int) = Unit

    private fun isSell() = currentType() == TransfersSetPriceType.SELL || currentType() == TransfersSetPriceType.SELL_CHANGE_PRICE

    private fun <T> call(block: suspend () -> T, onError: (Throwable) -> Unit = {}, onResult: (T) -> Unit) = viewModelScope.launch {
        runCatching { withContext(Dispatchers.IO) { block() } }.onSuccess(onResult).onFailure(onError)
    }

    fun loadMyLeague() = call({ retrofit.create(LeagueApiService::class.java).getMyLeague(prefs.getActiveLeagueId()) }) {
        budget = it.budget
        view?.onMyLeagueLoaded(it)
    }

    /** The budget before this offer: pending bids are already spent, pending sales already earned. */
    fun onOfferTextChanged(text: String) {
        val current = budget?.let { if (isSell()) it + offersAmount else it - offersAmount }
        view?.updateBudgetAfterOffer(currentType(), text, current)
    }

    /** The player as the market lists him now (price, expiry, offers). */
    fun loadTransfersMarkets() = call({ market.getMarket(prefs.getActiveLeagueId()) }) { m ->
        m.marketPlayers.firstOrNull { it.id == state.value?.player?.id }?.let { updateMarketPlayer(it) }
    }

    /** The user's own player as his squad holds him now (market value, points), for a new listing. */
    fun loadMyLeagueDetails() {
        if (currentType() != TransfersSetPriceType.SELL) return
        call({ retrofit.create(LeagueApiService::class.java).getPlayersForLeague(prefs.getActiveLeagueId(), prefs.getUserId()) }) { r ->
            r.players.firstOrNull { it.playerId == state.value?.player?.id }?.let { updateMarketPlayer(it.convertToMarketPlayer()) }
        }
    }

    fun loadIntroSettings() = view?.hidePlaceholder()

    /**
     * Sends the amount. A bid is first validated by the backend unless the user already saw its notice
     * ([confirmed]): a club limit or a negative balance stops it. A failed first send offers one retry;
     * a failed confirmed send only shows the error.
     */
    fun submitOffer(text: String?, confirmed: Boolean) {
        val amount = StringUtils.replaceNonDigits(text ?: "").toLongOrNull() ?: return
        val player = state.value?.player ?: return
        val leagueId = prefs.getActiveLeagueId()
        val failed: (Throwable) -> Unit = { view?.showErrorProcessingTransfer(retry = !confirmed) }
        val done: (Any) -> Unit = { view?.closeScreen() }
        when (currentType()) {
            TransfersSetPriceType.SELL -> call({ market.sellPlayer(leagueId, SellPlayerRequest(player.id, amount)).blockingGet() }, failed, done)
            TransfersSetPriceType.SELL_CHANGE_PRICE -> call({ market.changePlayerPrice(leagueId, player.id, BidRequest(amount)).blockingGet() }, failed, done)
            else -> if (confirmed) call({ market.placeOffer(leagueId, player.id, BidRequest(amount)).blockingGet() }, failed, done)
            else call({ market.validateOffer(leagueId, player.id, ValidateOfferRequest(amount)).blockingGet() }, failed) { r ->
                when {
                    r.severity == ValidateOfferSeverity.NONE.severity -> submitOffer(text, true)
                    r.resultType == ValidateOfferResultType.MAX_PLAYER_PER_TEAM_LIMIT_EXCEEDED.type -> view?.showMaxPlayersPerClubDialog()
                    r.resultType == ValidateOfferResultType.NEGATIVE_BALANCE_AFTER_OFFER_ACCEPTED.type -> view?.showBudgetLimitExceeded()
                    else -> submitOffer(text, true)
                }
            }
        }
    }

    override fun onCleared() { view = null }
}
