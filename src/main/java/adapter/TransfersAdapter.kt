/*
 * Backs a transfer list that grows page by page. addItems appends and redraws, getView fills a
 * PlayerTransferHolder per row, and binding the last row reports the current count to the
 * TransferActionListener so the caller can fetch more. Player taps inside a row go to the
 * PlayerClickListener. The factory takes one object that serves as both listeners.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.FeedItem
import com.jalnetix.bundesliga.ui.managerProfile.holder.PlayerTransferHolder
import listener.PlayerTransferListener
import player.PlayerClickListener
import transfers.TransferActionListener

/**
 * A manager's transfers as list rows (player, price, and the seller or else the buyer). Showing the last row asks the listener
 * once for the transfers after it.
 */
class TransfersAdapter private constructor(
    private val context: Context,
    private val actionListener: TransferActionListener,
    private val clickListener: PlayerClickListener
) : BaseAdapter() {
    companion object {
        /**
         * With the constructor private, this is the only way to build the adapter, so one object
         * must implement both listener types and is passed as each.
         */
        operator fun <L> invoke(context: Context, listener: L): TransfersAdapter
            where L : TransferActionListener, L : PlayerClickListener = TransfersAdapter(context, listener, listener)
    }

    private val items = ArrayList<FeedItem>()
    /**
     * The item count at the last request, -1 before any; it keeps the same count from being
     * reported twice.
     */
    private var requestedFor = -1

    /**
     * Items are only appended; nothing in the adapter removes them.
     */
    fun addItems(items: List<FeedItem>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_item_manager_transfer, parent, false)
        val holder = view.tag as? PlayerTransferHolder
            ?: PlayerTransferHolder(view, object : PlayerTransferListener {
                override fun onPlayerSelected(playerId: String) = clickListener.onPlayerClicked(playerId)
            }).also { view.tag = it }
        val meta = items[position].meta
        holder.setPlayerId(meta?.buyPlayerId)
        holder.setName(meta?.buyPlayerLastName)
        // A missing price shows as 0.
        holder.setPrice(meta?.buyPrice ?: 0L)
        holder.loadPhoto(meta?.buyPlayerId, true)
        // When a seller name is present it goes to setSourcePlace; only when it is null does the
        // buyer name go to setPlace.
        meta?.buySellerName?.let(holder::setSourcePlace) ?: holder.setPlace(meta?.buyerName)
        holder.bindPosition(position)
        // Example: with 20 items, binding position 19 reports 20 once, and rebinding it reports
        // nothing until the list grows; after 20 more arrive, position 39 reports 40. A page that
        // adds no items leaves the count unchanged, so no further request follows.
        if (position == items.size - 1 && requestedFor != items.size) {
            requestedFor = items.size
            actionListener.onTransferCountChanged(items.size)
        }
        return view
    }
}
