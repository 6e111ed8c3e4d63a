/*
 * Callback for choosing one offer of a player on the sell list; it passes the list item and the
 * offer.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem

interface TransfersSellPlayerOfferListener {
    fun onOfferSelected(player: TransferMarketSellPlayerItem?, offer: MarketPlayerOffer?)
}
