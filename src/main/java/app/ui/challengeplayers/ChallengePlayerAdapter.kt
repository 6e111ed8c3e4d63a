/*
 * Shows challenge players in a RecyclerView, one most-popular-pick row per player, and reports the
 * tapped player's id through the callback given at construction. The rows are only ever replaced
 * as a whole through setPlayers, which announces removal of every old row and insertion of every
 * new one.
 */
package app.ui.challengeplayers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengePlayer
import app.ui.binding.ChallengeSummaryMostPopularPickBinding

internal class ChallengePlayerAdapter(
    private val onItemClicked: (String) -> Unit,
) : RecyclerView.Adapter<ChallengePlayerViewHolder>() {

    /**
     * The adapter's own list; setPlayers copies the caller's entries into it, so later changes to
     * the caller's list do not show until setPlayers is called again.
     */
    private val players = ArrayList<ChallengePlayer>()

    override fun onBindViewHolder(holder: ChallengePlayerViewHolder, position: Int) {
        holder.bind(players[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengePlayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChallengeSummaryMostPopularPickBinding.inflate(inflater, parent, false)
        return ChallengePlayerViewHolder(binding)
    }

    /**
     * Replaces every row with the given players, announcing the old rows as removed and the new
     * ones as inserted from position 0.
     */
    fun setPlayers(players: List<ChallengePlayer>) {
        notifyItemRangeRemoved(0, this.players.size)
        this.players.clear()
        this.players.addAll(players)
        notifyItemRangeInserted(0, players.size)
    }

    override fun getItemCount(): Int = players.size
}
