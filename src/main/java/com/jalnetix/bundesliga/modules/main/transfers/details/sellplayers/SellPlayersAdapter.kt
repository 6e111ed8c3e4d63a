/*
 * Position 0 is always the tagline row, and every player row sits one position below its index in
 * dataSource. Assigning dataSource or calling removeAt redraws everything, while setTagline
 * redraws only row 0. Taps report to the SellPlayersListener: the player with his price as a
 * string, the player id with his list index, a chosen offer, or the tagline.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import helpers.MoneyFormatter

/**
 * The sell list: the tagline on top, then the user's players on the market, each with its asking price
 * (tap to change it), a button taking it off the market and the offers made for it (tap one to accept it).
 */
class SellPlayersAdapter : RecyclerView.Adapter<SellPlayersAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var dataSource: List<TransferMarketSellPlayerItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var listener: SellPlayersListener? = null
    private var tagline: String? = null

    fun setListener(listener: SellPlayersListener) { this.listener = listener }

    fun setTagline(tagline: String) {
        this.tagline = tagline
        notifyItemChanged(0)
    }

    fun removeAt(index: Int) {
        // An out-of-range index is ignored. For example, removeAt(1) on three items leaves the
        // items that were at 0 and 2.
        if (index in dataSource.indices) dataSource = dataSource.filterIndexed { i, _ -> i != index }
    }

    /**
     * The extra row is the tagline, which is shown even when no player is on the market.
     */
    override fun getItemCount() = dataSource.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) 1 else 0

    /**
     * Binding tells the rows apart by whether the root is a TextView, so the player layout's root
     * must not be one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(if (viewType == 1) TextView(parent.context)
        else LayoutInflater.from(parent.context).inflate(R.layout.list_item_transfers_market_player, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        if (view is TextView) {
            view.text = tagline
            view.setOnClickListener { listener?.onInfoClicked(tagline) }
            return
        }
        val item = dataSource[position - 1]
        val player = item.player
        view.findViewById<TextView>(R.id.market_player_name).text = player.knownName.ifEmpty { player.lastName }
        view.findViewById<TextView>(R.id.market_player_price).text =
            view.context.getString(R.string.euro_symbol_with_price, MoneyFormatter.format(player.price))
        // The bid button of the shared market row is hidden on this list.
        view.findViewById<View>(R.id.market_player_action).isVisible = false
        view.setOnClickListener { listener?.onPlayerClicked(player, player.price.toString()) }
        // The position is read at tap time, so it reflects rows removed since binding; subtracting
        // 1 skips the tagline row.
        view.findViewById<View>(R.id.market_player_cancel).setOnClickListener { listener?.onItemAction(player.id, holder.bindingAdapterPosition - 1) }
        view.findViewById<LinearLayout>(R.id.market_player_offers).apply {
            isVisible = true
            // Recycled rows still hold the offer views of the player bound before, so they are
            // cleared first.
            removeAllViews()
            player.offers.orEmpty().forEach { offer ->
                addView(TextView(context).apply {
                    text = context.getString(R.string.sell_player_offer_desc_format, offer.userName,
                        context.getString(R.string.euro_symbol_with_price, MoneyFormatter.format(offer.price)))
                    setOnClickListener { listener?.onOfferClicked(item, offer) }
                })
            }
        }
    }
}
