package com.jalnetix.bundesliga.modules.main.transfers.components.allplayers

import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import transferutils.TransfersUtils

/** Hands the buy list's taps to the view's listener: a bid, or a new price for the user's standing bid, or its cancelling. */
class PlayerClickHandler(private val view: TransfersAllPlayersView) {
    fun onBid(player: MarketPlayer) {
        val offer = TransfersUtils.myOffer(player)
        if (offer == null) view.listener?.onBuy(player) else view.listener?.onChangePrice(player, offer.price.toString())
    }

    fun onCancel(player: MarketPlayer, offer: MarketPlayerOffer) =
        view.listener?.onCancelOffer(player.id, offer.id, offer.price.toInt(), view.userBalance)
}
