/*
 * Lists ranking players on the stock two-line row: the name on top and the points below. The
 * points line stays empty when the header is hidden or points are null. Both setters redraw every
 * row.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import models.RankingPlayer

/** The manager's players on the ranking screen: name, and points while the manager's header (his points) shows. */
class PlayersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var players: List<RankingPlayer> = emptyList()
    /**
     * Starts true, so points show until setHeaderVisible(false) is called.
     */
    private var headerVisible = true

    fun setDataSource(players: List<RankingPlayer>) { this.players = players; notifyDataSetChanged() }

    fun setHeaderVisible(visible: Boolean) { headerVisible = visible; notifyDataSetChanged() }

    override fun getItemCount() = players.size
    /**
     * Derived from the id's hash, and a null id hashes to 0.
     */
    override fun getItemId(position: Int) = players[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = players[position].name
        // For example, 14 points with the header visible shows "14". With the header hidden, the
        // line is empty.
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = players[position].points?.takeIf { headerVisible }?.toString()
    }
}
