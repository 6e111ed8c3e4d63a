/*
 * Lists scout players, followed by one clear-all row when showClearAll is set. updateItems
 * replaces both the flag and the list in place. getItemCount adds the extra row, and
 * getItemViewType gives type 1 to the position just past the last player. onCreateViewHolder and
 * onBindViewHolder then pick the matching holder for each type.
 */
package app.search.players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompetitionSearchItemBinding
import app.ui.binding.ScoutListClearItemBinding
import app.model.ScoutPlayer

class ScoutListAdapter(
    shouldShowClearAll: Boolean = false,
    private val onItemClicked: (String) -> Unit,
    private val onScoutListClearAllClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var showClearAll = shouldShowClearAll
    private val items = arrayListOf<ScoutPlayer>()

    /**
     * A null results list leaves the adapter with no players. No change is notified here, so the
     * rows redraw only when the caller triggers it.
     */
    fun updateItems(showClearAll: Boolean, results: List<ScoutPlayer>?) {
        this.showClearAll = showClearAll
        items.clear()
        results?.let { items.addAll(it) }
    }

    /**
     * With 3 players and the flag set there are 4 rows, and the clear-all row sits at position 3.
     */
    override fun getItemCount() = items.size + if (showClearAll) 1 else 0

    /**
     * Players share view type 0 and the clear-all row has view type 1, so holders are only
     * reused for rows of the same kind.
     */
    override fun getItemViewType(position: Int) = if (position == items.size) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides what is bound: positions below items.size get a player, and
        // the extra row gets the clear-all callback.
        when (holder) {
            is ScoutItemViewHolder -> holder.bind(items[position], onItemClicked)
            is ClearAllViewHolder -> holder.bind(onScoutListClearAllClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 marks the clear-all row after the last player
        return if (viewType == 1) {
            ClearAllViewHolder(
                ScoutListClearItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            ScoutItemViewHolder(
                CompetitionSearchItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
