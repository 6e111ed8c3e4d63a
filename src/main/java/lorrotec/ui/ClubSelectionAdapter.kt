/*
 * Shows a list of club ids and tracks which ones the user has tapped into a selection. Each tap
 * arrives from ClubViewHolder through the callback built in onCreateViewHolder. That callback
 * toggles the club in selectedIds, restyles the tapped row directly, then calls onItemClick.
 * selectionActive records whether any club is selected, and only when it flips is the whole list
 * rebound, because ClubViewHolder.bind styles rows differently in each mode. setClubs replaces
 * both lists and derives the mode from them.
 */
package lorrotec.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.ui.binding.ClubListItemBinding
import com.jalnetix.bundesliga.R

class ClubSelectionAdapter(
    private val clubIds: MutableList<String>,
    private val onItemClick: () -> Unit,
) : RecyclerView.Adapter<ClubViewHolder>() {

    private var selectedIds: MutableList<String> = mutableListOf()
    private var selectionActive = false
    /**
     * Returns the same list object as selectedIds, so readers see later toggles without calling
     * this again.
     */
    val selectedIds2: List<String>
        get() = selectedIds

    // Handles toggling club selection logic
    private fun toggleSelection(binding: ClubListItemBinding, clubId: String) {
        val isSelected = selectedIds.contains(clubId)
        val context = binding.root.context

        // Toggle the visibility of the unselect indicator and update background color
        if (isSelected) {
            binding.unselectIndicatorImageView.makeVisible()
            binding.container.setBackgroundColor(context.resolveColor(R.color.transparent))
            selectedIds.remove(clubId)
        } else {
            binding.unselectIndicatorImageView.makeGone()
            binding.container.setBackgroundResource(R.drawable.bg_rounded_low_contrast)
            selectedIds.add(clubId)
        }
        // Example: going from one selected club to none sets selectionActive to false and rebinds
        // all rows, so every row shows the indicator again; going from two selected to one changes
        // neither the flag nor the other rows.
        val hasSelection = selectedIds.isNotEmpty()
        if ((selectionActive && !hasSelection) ||
            (!selectionActive && hasSelection)
        ) {
            selectionActive = hasSelection
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ClubViewHolder, position: Int) {
        val clubId = clubIds[position]
        val isSelected = selectedIds.contains(clubId)
        holder.bind(clubId, isSelected, selectionActive)
    }

    override fun getItemCount(): Int = clubIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubViewHolder {
        // The lambda captures this holder's own binding, so a tap restyles exactly the row that
        // was tapped.
        val binding = ClubListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubViewHolder(binding) { clubId ->
            toggleSelection(binding, clubId)
            onItemClick()
        }
    }

    /**
     * selectionActive is left as it is, so rows rebind in the mode they were last in, now with
     * nothing selected.
     */
    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is treated as empty; selection mode is on exactly when at least one selected id
     * is given.
     */
    fun setClubs(clubIds: List<String>?, selectedIds: List<String>?) {
        this.clubIds.clear()
        clubIds?.let { this.clubIds.addAll(it) }
        this.selectedIds.clear()
        selectedIds?.let { this.selectedIds.addAll(it) }
        selectionActive = this.selectedIds.isNotEmpty()
        notifyDataSetChanged()
    }
}
