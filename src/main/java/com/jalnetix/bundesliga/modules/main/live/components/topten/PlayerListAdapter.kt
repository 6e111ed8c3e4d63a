/*
 * Backs a list view of top players. setItems replaces the rows outright. updateItems matches the
 * new rows to the shown ones by player id and flags each changed total, so getView animates those
 * points once and later binds show the plain total.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.TopPlayerLMD

/** The live top-ten list's rows; an update counts a player's points up from those shown before. */
class PlayerListAdapter : BaseAdapter() {
    /**
     * Starts empty, so getCount is 0 before any setItems or updateItems call.
     */
    private var items: List<TopPlayerLMD> = ArrayList()
    /**
     * Handed to a holder only when its row view is first inflated, so a listener set later does
     * not reach rows already created.
     */
    private var listener: TopPlayerClickListener? = null

    fun setListener(listener: TopPlayerClickListener) { this.listener = listener }

    fun setItems(items: ArrayList<TopPlayerLMD>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems(): List<TopPlayerLMD> = items

    fun updateItems(players: List<TopPlayerLMD>?) {
        // Indexes the rows shown now by player id; if two rows share an id, the later one wins.
        val shown = items.associateBy { it.playerId }
        players?.forEach { p ->
            val old = shown[p.playerId] ?: return@forEach
            // A player new to the list keeps its own pointsBeforeUpdate and flag. E.g. shown 12
            // and new 15: the count starts at 12 and animates; 12 and 12: no animation.
            p.pointsBeforeUpdate = old.totalPointsScored
            p.isCanAnimate = old.totalPointsScored != p.totalPointsScored
        }
        // A null list clears the rows rather than keeping the old ones.
        items = players.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount() = items.size
    /**
     * A position out of range gives null instead of throwing.
     */
    override fun getItem(position: Int): TopPlayerLMD? = items.getOrNull(position)
    /**
     * The id is the row position, not the player id.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view keeps the holder made for it; a new view gets one stored in its tag.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_top_ten_player, parent, false)
            .also { it.tag = TopTenPlayersHolder(it, listener) }
        val holder = view.tag as TopTenPlayersHolder
        val player = items[position]
        holder.bind(player)
        if (player.isCanAnimate) {
            // The flag is cleared first, so a rebind of the same row, as on scrolling, shows the
            // total without animating again.
            player.isCanAnimate = false
            holder.animatePoints(player.pointsBeforeUpdate, player.totalPointsScored)
        } else holder.setPoints(player.totalPointsScored)
        return view
    }
}
