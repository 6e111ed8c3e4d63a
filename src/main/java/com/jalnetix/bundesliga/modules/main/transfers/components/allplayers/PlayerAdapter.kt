/*
 * Keeps the full market list beside a derived shown list. Both setDataSource and applyFilter rerun
 * update, which filters, sorts and truncates the players and then redraws. When an ad view is set
 * and at least one player is shown, position 0 hosts the ad and every player row is shifted by
 * adRows. Bid and cancel taps go to the PlayerClickHandler.
 */
package com.jalnetix.bundesliga.modules.main.transfers.components.allplayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MarketPlayer
import transfermodels.TransfersSortOption
import transferutils.TransfersUtils
import helpers.MoneyFormatter

/** The buy list: a banner on top, then the market's players as filtered and sorted, each with a bid button and, once bid on, a cancel button. */
class PlayerAdapter : RecyclerView.Adapter<PlayerAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var players: List<MarketPlayer> = emptyList()
    private var shown: List<MarketPlayer> = emptyList()
    private var listener: PlayerClickHandler? = null
    private var adView: View? = null
    private var filter: PlayerFilter? = null
    private var query: String? = null
    private var sortOrder: String? = null
    /**
     * Null means no limit. A count of 3 keeps the first three players after sorting.
     */
    private var count: Int? = null

    private val adRows get() = if (adView != null && shown.isNotEmpty()) 1 else 0

    fun setListener(listener: PlayerClickHandler) { this.listener = listener }

    fun addAdView(view: View?) {
        adView = view
        notifyDataSetChanged()
    }

    fun setDataSource(players: List<MarketPlayer>) {
        this.players = players
        update()
    }

    fun applyFilter(filter: PlayerFilter?, query: String?, sortOrder: String?, count: Int?) {
        this.filter = filter
        this.query = query
        this.sortOrder = sortOrder
        this.count = count
        update()
    }

    private fun update() {
        // A player stays when the filter is null or accepts him, and the query is empty or appears
        // in his last name ignoring case. For example, the query "ber" keeps the last name "Berg".
        val kept = players.filter { filter?.accept(it) != false && (query.isNullOrEmpty() || it.lastName.contains(query!!, true)) }
        // The sort order is matched against the enum constant names. A null or unknown name keeps
        // the filtered order.
        val sorted = TransfersSortOption.entries.firstOrNull { it.name == sortOrder }?.let { kept.sortedWith(it.comparator) } ?: kept
        shown = count?.let { sorted.take(it) } ?: sorted
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size + adRows

    override fun getItemViewType(position: Int) = if (position < adRows) 1 else 0

    /**
     * Type 1 is a bare FrameLayout that hosts the ad view; type 0 inflates the player row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(if (viewType == 1) FrameLayout(parent.context)
        else LayoutInflater.from(parent.context).inflate(R.layout.list_item_transfers_market_player, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        if (view is FrameLayout) {
            (adView?.parent as? ViewGroup)?.removeView(adView)
            view.removeAllViews()
            view.addView(adView)
            return
        }
        // With a banner present, position 1 binds shown[0].
        val player = shown[position - adRows]
        val offer = TransfersUtils.myOffer(player)
        view.findViewById<TextView>(R.id.market_player_name).text = player.knownName.ifEmpty { player.lastName }
        view.findViewById<TextView>(R.id.market_player_price).text =
            view.context.getString(R.string.euro_symbol_with_price, MoneyFormatter.format(offer?.price ?: player.price))
        view.findViewById<View>(R.id.market_player_action).setOnClickListener { listener?.onBid(player) }
        view.findViewById<View>(R.id.market_player_cancel).apply {
            isVisible = offer != null
            setOnClickListener { offer?.let { listener?.onCancel(player, it) } }
        }
    }
}
