/*
 * Feeds recommended league rows to a RecyclerView from an append-only list; each row is bound by
 * LeagueViewHolder and reports clicks through onItemClicked with the league id.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.RecommendedLeagueData
import app.ui.binding.RecommendedLeagueBinding

class LeagueAdapter(private val onItemClicked: (String) -> Unit) : RecyclerView.Adapter<LeagueViewHolder>() {

    private val items = ArrayList<RecommendedLeagueData>()

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        holder.bind(items[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : LeagueViewHolder {
        val view = RecommendedLeagueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeagueViewHolder(view)
    }

    /**
     * Notifies only the appended range: with 3 items held and 2 added, it reports an insertion at
     * position 3 of count 2. No method removes or replaces items.
     */
    fun addItems(newItems: ArrayList<RecommendedLeagueData>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = items.size
}
