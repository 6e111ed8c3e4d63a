/*
 * Shows the list of competitions and marks which one is selected. setCompetitions replaces the
 * whole list and redraws every row. selectCompetition flips isSelected on the held items and
 * notifies only the rows whose state actually changed. It passes the new Boolean as a payload, so
 * the payload bind changes only the card's alpha instead of rebinding the whole row.
 */
package app.ui.competition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.CompetitionData
import app.ui.binding.LeagueCompetitionItemBinding

class CompetitionAdapter(
    private val onChooseCompetition: (String) -> Unit
) : RecyclerView.Adapter<CompetitionViewHolder>() {
    /**
     * The list is the adapter's own, but its items are the caller's objects, so flag changes made
     * by selectCompetition show up there too.
     */
    private val competitions: ArrayList<CompetitionData> = ArrayList()

    fun setCompetitions(competitions: List<CompetitionData>) {
        this.competitions.clear()
        this.competitions.addAll(competitions)
        notifyDataSetChanged()
    }

    fun selectCompetition(newCompetitionId: String) {
        competitions.forEachIndexed { index, competition ->
            val newSelectedState = competition.id.equals(newCompetitionId, ignoreCase = true)
            if (competition.isSelected != newSelectedState) {
                competition.isSelected = newSelectedState
                notifyItemChanged(index, competition.isSelected)
            }
        }
    }

    override fun getItemCount() = competitions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitionViewHolder {
        val binding = LeagueCompetitionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CompetitionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompetitionViewHolder, position: Int) {
        holder.bind(competitions[position], onChooseCompetition)
    }

    override fun onBindViewHolder(holder: CompetitionViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the row gets a full bind. A payload that is not a Boolean is ignored.
        if (payloads.isEmpty()) {
            holder.bind(competitions[position], onChooseCompetition)
        } else {
            payloads.forEach { payload ->
                if (payload is Boolean) {
                    holder.updateSelection(payload)
                }
            }
        }
    }
}
