/*
 * Shows a manager's lined-up players, each on one code-built TextView with the name and points. A
 * tap hands the player's id to the listener, if one is set.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.details.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.TeamCenterPlayer

/** A manager's lined-up players with their points; a tap reports the player's id. */
class SquadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var players: List<TeamCenterPlayer> = emptyList()
    private var listener: SquadClickListener? = null

    fun setListener(listener: SquadClickListener) {
        this.listener = listener
    }

    fun setDataSource(list: List<TeamCenterPlayer>) {
        players = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = players[position]
        with(holder.itemView as TextView) {
            // For a player named Kane with null points, the text is "Kane  0". A null name shows
            // as the text "null".
            text = "${player.name}  ${player.points ?: 0}"
            // The id goes into the listener's parameter named imageUrl.
            setOnClickListener { listener?.onPlayerClick(player.id) }
        }
    }
}
