/*
 * Lists challenge players as bare TextViews built in code, with no layout inflated. The only state
 * is the player list and the selected id. A tap does not change the selection itself: it only
 * hands the id to onPick, and the caller must call setSelectedPlayer for the bold to move.
 */
package com.jalnetix.bundesliga.modules.main.challenge.pickPlayer

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
/** The players a challenge lets a joining user pick from; a tap reports the player's id, the picked one shows bold. */
class PlayerAdapter(private val onPick: (String?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var players: List<RendaNiaChallengePlayer> = emptyList()
    /**
     * Starts as null, so before any selection a player whose id is also null compares equal and
     * shows bold.
     */
    private var selected: String? = null

    fun submitPlayers(list: List<RendaNiaChallengePlayer>) {
        players = list
        notifyDataSetChanged()
    }

    fun setSelectedPlayer(playerId: String) {
        selected = playerId
        notifyDataSetChanged()
    }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = players[position]
        with(holder.itemView as TextView) {
            text = player.playerName
            // Bold and normal are both set each time, so a recycled view never keeps the bold of
            // an earlier row.
            setTypeface(null, if (player.playerId == selected) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener { onPick(player.playerId) }
        }
    }
}
