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
     * Replaces the whole contents, and null results leave the list empty. This method sends no
     * change notification.
     */
    fun updateItems(showClearAll: Boolean, results: List<ScoutPlayer>?) {
        this.showClearAll = showClearAll
        items.clear()
        results?.let { items.addAll(it) }
    }

    /**
     * The clear-all row sits after the players, so 3 players with clear-all give a count of 4.
     */
    override fun getItemCount() = items.size + if (showClearAll) 1 else 0

    /**
     * Each position is its own view type. Holders are never reused across positions, and
     * onCreateViewHolder can find the clear-all row by its position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScoutItemViewHolder -> holder.bind(items[position], onItemClicked)
            is ClearAllViewHolder -> holder.bind(onScoutListClearAllClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the position, so the row after the last player is the clear-all row
        return if (viewType == items.size) {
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
