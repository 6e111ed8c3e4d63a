/*
 * Backs a RecyclerView list of challenge players. The adapter keeps its own copy of the player
 * list, inflates one binding per row and passes each row its item, index and the selection
 * callback. setPlayers replaces the whole list, and updateSelection then marks the rows whose id
 * matches.
 */
package rendania.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RendaNiaChallengeBinding
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
class RendaNiaAdapter(
    private val onPlayerSelected: (String) -> Unit
) : RecyclerView.Adapter<RendaNiaViewHolder>() {
    private val players = ArrayList<RendaNiaChallengePlayer>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RendaNiaViewHolder {
        val binding =
            RendaNiaChallengeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return RendaNiaViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RendaNiaViewHolder,
        position: Int,
    ) {
        holder.bind(players[position], position, onPlayerSelected)
    }

    override fun getItemCount() = players.size

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * reach it. The full refresh redraws every row.
     */
    fun setPlayers(newPlayers: ArrayList<RendaNiaChallengePlayer>) {
        players.clear()
        players.addAll(newPlayers)
        notifyDataSetChanged()
    }

    fun updateSelection(selectedPlayerId: String?) {
        players.forEachIndexed { index, player ->
            val isSelected = player.playerId.equals(selectedPlayerId, ignoreCase = true)
            // Only rows whose flag flips are notified, so moving the selection from row 2 to row 5
            // refreshes just those two rows. The flag is changed on the same player objects that
            // were handed to setPlayers.
            if (player.isSelected != isSelected) {
                player.isSelected = isSelected
                notifyItemChanged(index)
            }
        }
    }
}
