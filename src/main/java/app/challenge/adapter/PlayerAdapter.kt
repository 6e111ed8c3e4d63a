package app.challenge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.RendaNiaItem
import app.ui.binding.RendaNiaBinding
import mivefen.PlayerViewHolder

/**
 * Shows a fixed list of players, one holder per RendaNiaItem.
 */
class PlayerAdapter : RecyclerView.Adapter<PlayerViewHolder>() {
    private val players: ArrayList<RendaNiaItem> = arrayListOf()

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        holder.bindPlayer(player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = RendaNiaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(binding)
    }

    /**
     * Replaces the current players, reporting the old ones as removed and the new ones as inserted
     * starting at position 0.
     */
    fun setPlayers(players: List<RendaNiaItem>) {
        notifyItemRangeRemoved(0, this.players.size)
        this.players.clear()
        this.players.addAll(players)
        notifyItemRangeInserted(0, this.players.size)
    }

    override fun getItemCount(): Int {
        return players.size
    }
}
