/*
 * Keeps search results as a growing list for paged loading. appendResults adds a page at the end,
 * and clearResults empties the list. Each sends a range notice, so the RecyclerView updates only
 * the rows that changed.
 */
package app.search.players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompetitionSearchItemBinding
import app.model.CompetitionSearchResult

class SearchResultsAdapter(private val onItemClicked: (String) -> Unit) :
    RecyclerView.Adapter<PlayerViewHolder>() {
    private val items = ArrayList<CompetitionSearchResult>()

    fun appendResults(results: ArrayList<CompetitionSearchResult>) {
        // The start is read before adding: with 25 rows and 25 new ones, positions 25 to 49 are
        // reported as inserted.
        val start = itemCount
        items.addAll(results)
        notifyItemRangeInserted(start, results.size)
    }

    fun clearResults() {
        val oldCount = itemCount
        items.clear()
        notifyItemRangeRemoved(0, oldCount)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(items[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
            CompetitionSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = items.size
}
