/*
 * setItem and setOffer must be called before loadData, accept or reject, because all three read
 * the stored item and offer. loadData publishes them together with the player image and team logo
 * URLs. send runs the request in viewModelScope and reports the outcome through one of two Unit
 * LiveData events.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import helpers.ImageUrls
import kotlinx.coroutines.launch

/**
 * Sells a player on an offer of the current league: an offer without a bidder name is the game's own offer and
 * sells to the game, any other is the manager's offer. Declining ends like a failed sale (the screen closes).
 */
class TransfersSellPlayerConfirmationViewModel : ViewModel() {
    class OfferState(val item: TransferMarketSellPlayerItem?, val offer: MarketPlayerOffer?)
    class ImageData(val text: String?, val title: String?)

    private val repository = App.instance.component.get(IxteLorRepository::class.java)
    private var item: TransferMarketSellPlayerItem? = null
    private var offer: MarketPlayerOffer? = null
    private val offerState = MutableLiveData<OfferState>()
    private val navigation = MutableLiveData<ImageData>()
    private val successEvent = MutableLiveData<Unit>()
    private val failureEvent = MutableLiveData<Unit>()

    fun setItem(item: TransferMarketSellPlayerItem?) { this.item = item }
    fun setOffer(offer: MarketPlayerOffer?) { this.offer = offer }
    fun offerState(): LiveData<OfferState> = offerState
    fun navigation(): LiveData<ImageData> = navigation
    fun successEvent(): LiveData<Unit> = successEvent
    fun failureEvent(): LiveData<Unit> = failureEvent

    fun loadData() {
        offerState.value = OfferState(item, offer)
        val player = item?.player
        // text carries the player image URL and title carries the team logo URL.
        navigation.value = ImageData(ImageUrls.getPlayerImageUrl(player?.id), ImageUrls.getTeamLogoUrl(player?.teamId))
    }

    fun accept() = send(true)
    fun reject() = send(false)

    private fun send(accept: Boolean) {
        // The league is read when the request is sent, not when the screen opens.
        val leagueId = App.instance.component.preferences().currentLeagueId
        val playerId = item?.player?.id
        val offerId = offer?.id
        viewModelScope.launch {
            // The branches are checked in order. Without a league or player nothing is sent.
            // Accepting an offer with a blank bidder name needs no offer id. Every other case
            // needs an offer id, so a reject always goes to declineManagerOffer.
            val result = when {
                leagueId == null || playerId == null -> null
                accept && offer?.userName.isNullOrBlank() -> repository.acceptKickbaseOffer(leagueId, playerId)
                offerId == null -> null
                accept -> repository.acceptManagerOffer(leagueId, playerId, offerId)
                else -> repository.declineManagerOffer(leagueId, playerId, offerId)
            }
            (if (accept && result is Success) successEvent else failureEvent).value = Unit
        }
    }
}
