/*
 * Shows a list of lineup players in a RecyclerView, inflating one player row per item and handing
 * the click callback to each PlayerViewHolder on bind. updatePlayers replaces the whole list and
 * redraws every row.
 */
package app.lineup.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MyElevenPlayerItem
import app.ui.binding.TeamCenterPlayerItemBinding

class PlayerAdapter(private val onClickPlayer: (playerId: String) -> Unit) : RecyclerView.Adapter<PlayerViewHolder>() {
    private val players = arrayListOf<MyElevenPlayerItem>()

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val item = players[position]
        holder.bind(item, onClickPlayer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = TeamCenterPlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(binding)
    }

    fun updatePlayers(players: List<MyElevenPlayerItem>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next updatePlayers call.
        this.players.clear()
        this.players.addAll(players)
        // Full refresh with no per-item diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return players.size
    }
}
