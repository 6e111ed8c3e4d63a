/*
 * Turns a list of transfer-market players into display rows and keeps them on screen as that list
 * changes. Every method that edits the players, user, ad, filter or sort ends by calling refresh,
 * which rebuilds all rows from scratch and redraws them. The matchday and date setters only store
 * values, so call them before one of those methods. Row positions differ from indices into players
 * whenever an ad or text row is present.
 */
package app.transfers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAdViewHolder
import api.response.UserV4
import app.model.PlayerData
import app.schedule.OfferType
import app.schedule.SortOption
import app.ui.binding.BannerAdBinding
import app.ui.binding.PlayerOnTransferItemBinding
import app.ui.binding.PlayerTransferTextUpdateBinding
import com.google.android.gms.ads.AdView
import com.jalnetix.bundesliga.data.model.BidData
import com.jalnetix.bundesliga.data.model.PlayerOnTransfer
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem

/**
 * Rows of the transfer market: an optional banner ad on top, then the players. Under the
 * expiration-time sort, a text row marks where listings start to expire after the market values
 * update, and one where they expire after the matchday starts. The place-players sheet passes
 * false for the three flags: its rows then match the players one to one.
 */
class PlayerTransferAdapter(
    private val onClickWithdrawIcon: (String, String, Int, Boolean) -> Unit,
    private val onClickInputField: (PlayerOnTransfer, Int, Boolean) -> Unit,
    private val onClickPlayer: (String?, String?, Boolean) -> Unit,
    private val onOfferClicked: (PlayerData, PlayerProfileOfferItem) -> Unit,
    private val shouldShowOffers: Boolean = true,
    private val shouldShowTimeMarkers: Boolean = true,
    private val shouldShowAd: Boolean = true,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Player rows hold the same objects as players, so fields changed in place show after the next
     * refresh.
     */
    private sealed class Row {
        object Ad : Row()
        class Text(val matchDayNumber: Int?) : Row()
        class Player(val player: PlayerOnTransfer) : Row()
    }

    /**
     * Changes made to this list from outside reach the screen only when a method here calls
     * refresh.
     */
    val players: MutableList<PlayerOnTransfer> = mutableListOf()
    private val rows: MutableList<Row> = mutableListOf()
    private var user: UserV4? = null
    private var adView: AdView? = null
    private var matchDayNumber: Int? = null
    private var matchdayStartDate = 0L
    private var marketValueUpdateDate = 0L
    private var currentFilter: OfferType? = null
    private var currentSorting: Int? = null

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Row.Ad -> TYPE_AD
        is Row.Text -> TYPE_TEXT
        is Row.Player -> TYPE_PLAYER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AD -> BannerAdViewHolder(BannerAdBinding.inflate(inflater, parent, false))
            TYPE_TEXT -> MatchDayViewHolder(PlayerTransferTextUpdateBinding.inflate(inflater, parent, false))
            else -> PlayerOnTransferViewHolder(PlayerOnTransferItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for the view type that
     * getItemViewType gave this row. A missing filter is passed on as -1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Ad -> (holder as BannerAdViewHolder).setAdView(adView)
            is Row.Text -> (holder as MatchDayViewHolder).bindMatchDay(row.matchDayNumber)
            is Row.Player -> (holder as PlayerOnTransferViewHolder).bindPlayer(
                row.player, user, onClickWithdrawIcon, onClickInputField, onClickPlayer,
                onOfferClicked, shouldShowOffers, currentFilter?.option ?: -1, currentSorting
            )
        }
    }

    fun setUser(user: UserV4?) {
        this.user = user
        refresh()
    }

    fun setAdView(adView: AdView) {
        this.adView = adView
        refresh()
    }

    /**
     * Stored only: the number appears in the matchday text row from the next refresh on.
     */
    fun setSortFilter(matchDayNumber: Int?) {
        this.matchDayNumber = matchDayNumber
    }

    fun setMatchdayStartDate(millis: Long) {
        matchdayStartDate = millis
    }

    fun setMarketValueUpdateDate(millis: Long) {
        marketValueUpdateDate = millis
    }

    /**
     * Copying first keeps the data if the caller passes this adapter's own players list, which
     * clear would otherwise empty. The stored sort option is kept but not reapplied, so the new
     * list stays in the caller's order.
     */
    fun updatePlayers(players: List<PlayerOnTransfer>, filter: OfferType?) {
        val copy = players.toList()
        this.players.clear()
        this.players.addAll(copy)
        currentFilter = filter
        refresh()
    }

    /**
     * Nulls become 0 or empty text in the descending sorts and the maximum value in the ascending
     * ones. An option matching no case sorts by expiry, so expiration times 30, null and 10 become
     * 10, 30, null.
     */
    fun sortBy(option: Int) {
        currentSorting = option
        when (option) {
            SortOption.RECENTLY_ADDED.position -> players.sortByDescending { it.datePlayerPutOnMarket ?: "" }
            SortOption.AVERAGE_POINTS.position -> players.sortByDescending { it.averagePoints ?: 0 }
            SortOption.SEASON_POINTS.position -> players.sortByDescending { it.points ?: 0 }
            SortOption.TARGET_PRICE.position -> players.sortByDescending { it.targetPrice ?: it.marketValue ?: 0L }
            SortOption.POSITION.position -> players.sortBy { it.position ?: Int.MAX_VALUE }
            else -> players.sortBy { it.expirationTime ?: Long.MAX_VALUE }
        }
        refresh()
    }

    /**
     * Only the first player with the bid's id changes. An unknown id changes nothing but still
     * redraws.
     */
    fun applyBid(bid: BidData) {
        players.find { it.id == bid.playerId }?.apply {
            usersOfferPrice = bid.price
            userOfferId = bid.offerId
        }
        refresh()
    }

    /**
     * The position may count rows or players, so the whole list is rebound; it runs before the
     * view model clears the offer fields, and the rebind happens on the next layout pass, after.
     */
    fun withdrawOffer(@Suppress("UNUSED_PARAMETER") position: Int) {
        refresh()
    }

    /**
     * Every player with the id is removed, and a null id removes the players whose id is null.
     */
    fun removePlayer(playerId: String?) {
        players.removeAll { it.id == playerId }
        refresh()
    }

    fun removeOffer(playerId: String?, offerId: String?) {
        players.find { it.id == playerId }?.offers?.removeAll { it.offerId == offerId }
        refresh()
    }

    fun setOffersCount2(playerId: String?, offersCount: Int?) {
        players.find { it.id == playerId }?.offersCount = offersCount
        refresh()
    }

    fun setPlayerStatus(playerId: String?, status: Int?) {
        players.find { it.id == playerId }?.status = status
        refresh()
    }

    fun clearAll() {
        players.clear()
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        rows.clear()
        // A null user gets no ad, since null == false is false. When present, the ad row is always
        // first.
        if (shouldShowAd && adView != null && user?.isMember() == false) rows.add(Row.Ad)
        // The time markers only make sense while the list runs in expiry order.
        val byExpiry = shouldShowTimeMarkers && (currentSorting == null || currentSorting == SortOption.EXPIRATION_TIME.position)
        // expirationTime is read as seconds from now: with now at 1,000,000 ms, 120 gives
        // 1,120,000. With the list in ascending expiry, each text row goes in once, before the
        // first player expiring after its date. If one player passes both dates, the market value
        // row comes first.
        val now = System.currentTimeMillis()
        // A flag that starts true skips that marker: its date is unset (0 or less) or the list is
        // not in expiry order.
        var marketValueMarked = marketValueUpdateDate <= 0L || !byExpiry
        var matchDayMarked = matchdayStartDate <= 0L || !byExpiry
        players.forEach { player ->
            val expiresAt = now + (player.expirationTime ?: 0L) * 1000L
            if (!marketValueMarked && expiresAt > marketValueUpdateDate) {
                rows.add(Row.Text(null))
                marketValueMarked = true
            }
            if (!matchDayMarked && expiresAt > matchdayStartDate) {
                rows.add(Row.Text(matchDayNumber))
                matchDayMarked = true
            }
            rows.add(Row.Player(player))
        }
        notifyDataSetChanged()
    }

    /**
     * onCreateViewHolder builds a player holder for TYPE_PLAYER and for any other view type not
     * listed.
     */
    private companion object {
        const val TYPE_AD = 0
        const val TYPE_TEXT = 1
        const val TYPE_PLAYER = 2
    }
}
