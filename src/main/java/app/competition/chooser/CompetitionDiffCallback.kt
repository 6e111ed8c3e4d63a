/*
 * Tells DiffUtil how to match competition rows: two items are the same entry when their ids are
 * equal, and unchanged when the whole objects compare equal with ==.
 */
package app.competition.chooser

import androidx.recyclerview.widget.DiffUtil
import app.model.CompetitionData

class CompetitionDiffCallback(private val oldList: List<CompetitionData>, private val newList: List<CompetitionData>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two items that both have a null id count as the same entry.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
