/*
 * Shared helpers for the transfers page: mapping sort radio IDs to options and icons, and telling
 * the user's own listings from other managers' players to total bids and asking prices, with the
 * stored user ID read at call time.
 */
package transferutils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.Market
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import transfermodels.TransfersSortOption

/** The transfers page's rules: the last market loaded, the sort radios, and the user's bids and listings. */
object TransfersUtils {
    /**
     * Holds the last market until resetCache clears it; as a global object, it outlives any
     * screen.
     */
    var cachedMarket: Market? = null

    /**
     * Read on each access, so a change of user is picked up without a reset.
     */
    private val userId get() = App.instance.getDataManager().getPrefs().getUserId()

    fun resetCache() {
        cachedMarket = null
    }

    fun sortOptionForViewId(id: Int): TransfersSortOption? = when (id) {
        R.id.sort_expire_time -> TransfersSortOption.EXP_TIME
        R.id.sort_expire_my_bids -> TransfersSortOption.MY_BIDS
        R.id.sort_offers_mine -> TransfersSortOption.NAME
        R.id.sort_expire_target_price -> TransfersSortOption.TARGET_PRICE
        R.id.sort_expire_average_points -> TransfersSortOption.AVERAGE_POINTS
        R.id.sort_expire_total_points -> TransfersSortOption.TOTAL_POINTS
        R.id.sort_expire_position -> TransfersSortOption.POSITION
        else -> null
    }

    /**
     * A null context gives null; options without an icon of their own, including expiry, bids,
     * position and null, use the match-day icon.
     */
    fun getSortIcon(context: Context?, option: TransfersSortOption?): Drawable? = context?.let {
        ContextCompat.getDrawable(it, when (option) {
            TransfersSortOption.NAME -> R.drawable.ic_sorting_name
            TransfersSortOption.TARGET_PRICE -> R.drawable.ic_sorting_market_value
            TransfersSortOption.AVERAGE_POINTS, TransfersSortOption.TOTAL_POINTS -> R.drawable.ic_sorting_leaderboard
            else -> R.drawable.ic_sorting_match_day
        })
    }

    fun countMarketPlayers(players: List<MarketPlayer>) = players.size

    fun isMine(player: MarketPlayer) = player.userId == userId

    /**
     * The user's first offer on the player; null when he has none or the offers list is null.
     */
    fun myOffer(player: MarketPlayer): MarketPlayerOffer? = player.offers?.firstOrNull { it.userId == userId }

    /** The user's bids on other managers' players. */
    fun getBuyTotal(players: List<MarketPlayer>) = players.filterNot(::isMine).sumOf { myOffer(it)?.price ?: 0L }

    /** The asking prices of the user's own players on the market. */
    fun getSellTotal(players: List<MarketPlayer>) = players.filter(::isMine).sumOf { it.price }
}
