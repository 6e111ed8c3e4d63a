/*
 * Shows one flat list that mixes position headers and player rows, both built from
 * ChallengeSquadViewData entries. An entry with a positionName is a header, and any other entry is
 * a player row. getItemViewType makes this choice, and onCreateViewHolder and onBindViewHolder
 * both depend on it to pair each holder with its data. Player clicks reach onPlayerClicked only
 * when the id is not null.
 */
package lorrotec.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquadPlayerBinding
import app.ui.binding.SquadPositionItemBinding
import app.ui.player.PlayerPositionViewHolder
import challenge.ChallengeSquadViewData

class LineupPlayerAdapter(
    private val players: MutableList<ChallengeSquadViewData>,
    private val onPlayerClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Any view type other than VIEW_TYPE_POSITION creates a player holder in
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_POSITION = 1
        private const val VIEW_TYPE_PLAYER = 2
    }

    /**
     * A null list clears the adapter.
     */
    fun setPlayers(players: List<ChallengeSquadViewData>?) {
        this.players.clear()
        players?.let { this.players.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = players.size

    override fun getItemViewType(position: Int): Int {
        // Determine whether this item is a position header or a player
        return if (players[position].positionName != null) VIEW_TYPE_POSITION else VIEW_TYPE_PLAYER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        // Bind position header or player data to respective ViewHolder
        if (viewType == VIEW_TYPE_POSITION) {
            (holder as? PlayerPositionViewHolder)?.bindPosition(players[position].positionName)
        } else {
            // A player entry without challengeData is not bound, so its holder keeps whatever it
            // showed before.
            players[position].challengeData?.let {
                (holder as? CompactPlayerViewHolder)?.bind(it) { id -> id?.let(onPlayerClicked) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_POSITION) {
            val binding = SquadPositionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlayerPositionViewHolder(binding)
        } else {
            val binding = SquadPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CompactPlayerViewHolder(binding)
        }
    }
}
