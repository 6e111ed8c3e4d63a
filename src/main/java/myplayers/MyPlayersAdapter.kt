/*
 * Feeds a list of lineup players into a RecyclerView, with each row drawn by PlayerViewHolder and
 * all rows sharing one click callback. The adapter keeps its own list. setPlayers replaces it
 * wholesale. addPlaceholder appends an item from createAnimatedPlayerItem unless some entry
 * already has a null id. updatePlayerStatus edits status in place and refreshes only the matching
 * rows.
 */
package myplayers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemMyLineUpPlayerBinding
import app.events.PlayerStatusEvent
import app.util.createAnimatedPlayerItem
import app.model.LineupPlayer

class MyPlayersAdapter(private val onClickPlayerContainer: () -> Unit) : RecyclerView.Adapter<PlayerViewHolder>() {
    private val players = ArrayList<LineupPlayer>()

    /**
     * Copies the entries, so later changes to the caller's list don't reach the adapter until this
     * is called again.
     */
    fun setPlayers(myPlayers: List<LineupPlayer>) {
        players.clear()
        myPlayers.forEach { players.add(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(players[position], onClickPlayerContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = ListItemMyLineUpPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return players.size
    }

    fun addPlaceholder() {
        val containsAnimatedPlaceholder = players.any { it.id == null }
        if (!containsAnimatedPlaceholder) {
            players.add(createAnimatedPlayerItem(false))
        }
        notifyDataSetChanged()
    }

    fun updatePlayerStatus(event: PlayerStatusEvent) {
        // Several entries may share the id, and each one gets the new status and its own row
        // refresh.
        if (players.any { it.id == event.playerId }) {
            players.forEachIndexed { index, player ->
                if (player.id == event.playerId) {
                    player.status = event.playerStatus
                    this.notifyItemChanged(index)
                }
            }
        }
    }

}
