package com.jalnetix.bundesliga.modules.main.transfers.components.allplayers

import com.jalnetix.bundesliga.data.model.MarketPlayer

/** What the transfers page does for a row of the buy list. */
interface PlayerListener {
    fun onChangePrice(player: MarketPlayer?, message: String?)
    fun onShowMessage(message: String?)
    fun onBuy(player: MarketPlayer?)
    fun onCancelOffer(playerId: String?, offerId: String?, price: Int, budget: Long)
}
