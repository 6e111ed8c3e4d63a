package validation

import app.util.validateBid
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import transferutils.TransfersUtils

object PlayerMapper {
    /** A bid is valid from 90% of the market value on (the market's bid rule). */
    @JvmStatic
    fun isValidOffer(marketValue: String?, offer: String?): Boolean =
        validateBid(null, offer ?: "", marketValue?.toLongOrNull(), null, arrayListOf(), 0, 0, 0, true, null, null).first

    /** The buy list: the market's players that are not the user's own. */
    fun map(players: List<MarketPlayer>): List<MarketPlayer> = players.filterNot(TransfersUtils::isMine)

    /** The sell list: the user's own players on the market. */
    fun toSellItems(players: List<MarketPlayer>): List<TransferMarketSellPlayerItem> =
        players.filter(TransfersUtils::isMine).map(::TransferMarketSellPlayerItem)

    /** Listed players that can be sold now: those with an offer to accept. */
    fun maxSellable(items: List<TransferMarketSellPlayerItem>) = items.count { !it.player.offers.isNullOrEmpty() }
}
