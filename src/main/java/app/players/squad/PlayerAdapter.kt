/*
 * Shows squad players in a RecyclerView and binds each row through PlayerViewHolder with the
 * current user and the click callback. setPlayers replaces the whole list and redraws every row.
 * updatePlayerStatus changes the status of matching players in place and redraws only those rows.
 * setUser stores the user without a redraw, so it takes effect on the next bind.
 */
package app.players.squad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.events.PlayerStatusEvent
import app.model.SquadPlayer
import app.ui.binding.SquadLineupPlayerBinding

class PlayerAdapter(private val onPlayerClicked: (playerId: String) -> Unit) :
    RecyclerView.Adapter<PlayerViewHolder>() {
    private val players = mutableListOf<SquadPlayer>()
    private var currentUser: UserV4? = null
    private var listenersEnabled: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = SquadLineupPlayerBinding.inflate(inflater, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bindPlayer(players[position], currentUser, onPlayerClicked)
    }

    override fun getItemCount(): Int = players.size

    fun setPlayers(myPlayers: List<SquadPlayer>, needListeners: Boolean) {
        players.clear()
        this.listenersEnabled = needListeners
        players.addAll(myPlayers)
        notifyDataSetChanged()
    }

    fun setUser(user: UserV4) {
        this.currentUser = user
    }

    fun updatePlayerStatus(e: PlayerStatusEvent) {
        // Every player whose id matches is updated, so duplicates each get their own row refresh.
        players.forEachIndexed { index, player ->
            if (player.id == e.playerId) {
                player.status = e.playerStatus
                notifyItemChanged(index)
            }
        }
    }
}
