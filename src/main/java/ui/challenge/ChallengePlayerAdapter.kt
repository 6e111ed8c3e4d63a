/*
 * Keeps an in-memory list of challenge players and shows each one in a row that reports clicks as
 * a player id string. Callers replace the whole list through replacePlayers, which reports every
 * old row as removed and every new row as inserted.
 */
package ui.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengePlayer
import app.ui.binding.MostLinedUpPlayerBinding

class ChallengePlayerAdapter(
    private val onItemClicked: (String) -> Unit,
) : RecyclerView.Adapter<ChallengePlayerViewHolder>() {

    private val players = ArrayList<ChallengePlayer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengePlayerViewHolder {
        return MostLinedUpPlayerBinding
            .inflate(LayoutInflater.from(parent.context), parent, false).let {
                ChallengePlayerViewHolder(it)
            }
    }

    override fun onBindViewHolder(holder: ChallengePlayerViewHolder, position: Int) {
        val player = players[position]
        // The holder gets the player at this position together with the shared click callback.
        holder.bind(player, onItemClicked)
    }

    override fun getItemCount(): Int = players.size

    fun replacePlayers(players: List<ChallengePlayer>) {
        // This runs before clear() so the removal count is the old list size rather than 0.
        notifyItemRangeRemoved(0, this.players.size)
        this.players.clear()
        this.players.addAll(players)
        // Reports the old rows as removed and the whole new list as inserted from position 0.
        notifyItemRangeInserted(0, players.size)
    }
}
