/*
 * Binds squad players to Android's stock two-line list row: the name on top and, below, the market
 * value formatted by AmountFormatter, or an empty line while the amateur flag is set. Each setter
 * swaps in its state and redraws every row. The listener is read when a row is tapped, so it can
 * be set before or after the data, and a tap with no listener does nothing.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.details.squad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import helpers.AmountFormatter

/** The rows of the older squad screen: a player's name and, for members and pros, his market value. */
class SquadAdapter : RecyclerView.Adapter<SquadAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var players: List<SquadState.Player> = emptyList()
    /**
     * When true, every row's second line is blanked, whatever the player's market value.
     */
    private var amateur = false
    private var listener: SquadClickListener? = null

    fun setClickListener(listener: SquadClickListener) {
        this.listener = listener
    }

    fun setDataSource(players: List<SquadState.Player>) {
        this.players = players
        // The whole list is redrawn, because the adapter has no per-item diff.
        notifyDataSetChanged()
    }

    fun setAmateur(amateur: Boolean) {
        this.amateur = amateur
        notifyDataSetChanged()
    }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val player = players[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = player.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = if (amateur) "" else AmountFormatter.format(player.marketValue)
        // Reports the player's team id, which may be null, and not the player's own id.
        holder.itemView.setOnClickListener { listener?.openTeam(player.teamId) }
    }
}
