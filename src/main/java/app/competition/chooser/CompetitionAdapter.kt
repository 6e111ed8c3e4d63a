/*
 * Displays competitions sorted by id in a RecyclerView and tracks one selected entry.
 * updateCompetitions swaps in new rows through a DiffUtil diff. selectCompetition flips the items'
 * isSelected flags and posts a selection payload, so the payload bind refreshes only the selected
 * look instead of the whole row.
 */
package app.competition.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.CompetitionData
import app.ui.binding.CompetitionItemBinding

class CompetitionAdapter(private val onCompetitionChosen: (CompetitionData) -> Unit) : RecyclerView.Adapter<CompetitionViewHolder>() {

    companion object {

        private const val PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED"
    }

    private var selectedCompetitionId: String? = null

    private val competitions = mutableListOf<CompetitionData>()

    override fun onBindViewHolder(holder: CompetitionViewHolder, position: Int) {
        holder.bind(competitions[position], onCompetitionChosen)
    }

    /**
     * With no payloads, or with a payload other than the selection marker, the base implementation
     * falls back to the full two-argument bind.
     */
    override fun onBindViewHolder(holder: CompetitionViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    PAYLOAD_SELECTION_CHANGED -> holder.setSelectedState(competitions[position].isSelected == true)
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CompetitionItemBinding.inflate(inflater, parent, false)
        return CompetitionViewHolder(binding)
    }

    /**
     * Blank or unknown ids clear the selection. Selecting "b" after "a" unmarks a and marks b.
     * Selecting "x", which is absent from the list, or a blank id unmarks a and leaves
     * selectedCompetitionId null.
     */
    fun selectCompetition(competitionId: String?) {
        if (competitionId == selectedCompetitionId) return

        selectedCompetitionId?.let { prevId ->
            val prevIndex = competitions.indexOfFirst { it.id == prevId }
            if (prevIndex != -1) {
                competitions[prevIndex].isSelected = false
                notifyItemChanged(prevIndex, PAYLOAD_SELECTION_CHANGED)
            }
        }

        val validatedId = competitionId?.takeUnless { it.isBlank() }

        validatedId?.let { newId ->
            val newIndex = competitions.indexOfFirst { it.id == newId }
            if (newIndex != -1) {
                competitions[newIndex].isSelected = true
                notifyItemChanged(newIndex, PAYLOAD_SELECTION_CHANGED)
                selectedCompetitionId = validatedId
                return
            }
        }

        selectedCompetitionId = null
    }

    override fun getItemCount() = competitions.size

    fun updateCompetitions(items: List<CompetitionData>) {
        val sortedItems = items.sortedWith(IdComparator())
        // The diff must be computed before clear(), because the callback holds this same mutable
        // list as its old list rather than a copy.
        val diffUtil = DiffUtil.calculateDiff(CompetitionDiffCallback(this.competitions, sortedItems))
        this.competitions.clear()
        this.competitions.addAll(sortedItems)
        diffUtil.dispatchUpdatesTo(this)
    }

    private class IdComparator : Comparator<CompetitionData> {

        override fun compare(left: CompetitionData?, right: CompetitionData?): Int {
            // compareValues orders null ids before any non-null id, so items without an id sort
            // first.
            return compareValues(left?.id, right?.id)
        }
    }
}
