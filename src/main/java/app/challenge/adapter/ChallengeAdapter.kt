/*
 * Feeds a RecyclerView with archived challenges, inflating one ChallengeArchiveItemBinding per
 * holder and binding each row with the size pair given at construction. The list is public and is
 * filled through setChallenges, whose notifications tell the view which rows changed.
 */
package app.challenge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ArchivedChallenge
import app.ui.binding.ChallengeArchiveItemBinding
import mivefen.ChallengeViewHolder

class ChallengeAdapter(private val elementSize: Pair<Int, Int>) : RecyclerView.Adapter<ChallengeViewHolder>() {

    val items: ArrayList<ArchivedChallenge> = arrayListOf()
    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, elementSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        val binding = ChallengeArchiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeViewHolder(binding)
    }

    /**
     * Replaces the whole list and reports the old rows as removed and the new ones as inserted
     * from position 0.
     */
    fun setChallenges(challenges: List<ArchivedChallenge>) {
        // This runs before clear so the old size is still read: with 3 old and 5 new rows, rows
        // 0..2 are reported removed, then rows 0..4 inserted.
        notifyItemRangeRemoved(0, items.size)
        items.clear()
        items.addAll(challenges)
        notifyItemRangeInserted(0, challenges.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
