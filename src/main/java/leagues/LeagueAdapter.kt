/*
 * Lists leagues in a RecyclerView, binds each row through LeagueViewHolder and reports row taps
 * through onLeagueChosen. setLeagues replaces the whole list and rebinds every row. selectLeague
 * moves the selection with payload-based partial rebinds that refresh only the old row and the new
 * row. League ids are compared without regard to letter case.
 */
package leagues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemPelvoMexBinding
import com.jalnetix.bundesliga.data.response.V4MyLeague

class LeagueAdapter(
        private val onLeagueChosen: (item: V4MyLeague) -> Unit
) : RecyclerView.Adapter<LeagueViewHolder>() {
    private val leagues = mutableListOf<V4MyLeague>()
    private var selectedLeagueId: String? = null

    /**
     * The selected id is only stored here. Each row's highlight comes from the item's own
     * isLeagueSelected flag, which this method leaves as it was given.
     */
    fun setLeagues(leagues: List<V4MyLeague>, selectedLeague: String) {
        this.leagues.clear()
        this.leagues.addAll(leagues)
        selectedLeagueId = selectedLeague
        notifyDataSetChanged()
    }

    fun selectLeague(leagueId: String) {
        // Selecting the current id again, in any letter case, triggers no notification. The id is
        // still stored below, so the stored case follows the latest call.
        if (!leagueId.equals(selectedLeagueId, ignoreCase = true)) {
            val oldIndex = leagues.indexOfFirst {
                it.id.equals(selectedLeagueId, ignoreCase = true)
            }
            // Example: moving from "a" to "b" in the list [a, b, c] clears index 0 and sets index
            // 1, each with the selection payload. An id that is not found gives -1 and is skipped.
            if (oldIndex > -1) {
                leagues[oldIndex].isLeagueSelected = false
                notifyItemChanged(oldIndex, PAYLOAD_SELECTION_CHANGED)
            }
            val newIndex = leagues.indexOfFirst { it.id.equals(leagueId, ignoreCase = true) }
            if (newIndex > -1) {
                leagues[newIndex].isLeagueSelected = true
                notifyItemChanged(newIndex, PAYLOAD_SELECTION_CHANGED)
            }
        }

        selectedLeagueId = leagueId
    }

    override fun getItemCount(): Int = leagues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
        val binding = ListItemPelvoMexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeagueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, which the super call routes to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial rebind: only the selection state is refreshed
            payloads.forEach {
                if (it == PAYLOAD_SELECTION_CHANGED) {
                    holder.setSelectedState(leagues[position].isLeagueSelected)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        val league = leagues[position]
        holder.bind(league, onLeagueChosen)
    }

    companion object {
        private const val PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED"
    }
}
