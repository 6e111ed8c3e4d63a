package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem

/** What the transfers page does for a row of the sell list. */
interface SellPlayersListener {
    fun onPlayerClicked(player: MarketPlayer?, identifier: String?)
    fun onItemAction(itemId: String?, buttonIdentifier: Int?)
    fun onOfferClicked(item: TransferMarketSellPlayerItem?, offer: MarketPlayerOffer?)
    fun onInfoClicked(title: String?)
}
