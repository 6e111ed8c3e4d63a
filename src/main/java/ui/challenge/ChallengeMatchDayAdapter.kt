/*
 * Keeps an in-memory list of match days and shows each one as a row that reports clicks through
 * the constructor callback. Rows are built from an inflated binding, and each bound holder gets
 * its item plus that callback. Callers swap the whole list through replaceItems, which reports
 * every old row as removed and every new row as inserted.
 */
package ui.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengeMatchDay
import app.ui.binding.ChallengeMatchDayBinding

class ChallengeMatchDayAdapter(
    private val onItemClicked: (ChallengeMatchDay) -> Unit,
) : RecyclerView.Adapter<ChallengeMatchDayViewHolder>() {

    private val items = ArrayList<ChallengeMatchDay>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeMatchDayViewHolder {
        return ChallengeMatchDayBinding
            .inflate(LayoutInflater.from(parent.context), parent, false).let {
                ChallengeMatchDayViewHolder(it)
            }
    }

    override fun onBindViewHolder(holder: ChallengeMatchDayViewHolder, position: Int) {
        // The position indexes straight into items, which stays valid because getItemCount reports
        // items.size.
        holder.bind(items[position], onItemClicked)
    }

    override fun getItemCount(): Int = items.size

    fun replaceItems(challengeMatchDays: List<ChallengeMatchDay>) {
        // This must run before clear() so that the removal range uses the old size; after
        // clearing, the size would be 0 and no rows would be reported as removed.
        notifyItemRangeRemoved(0, this.items.size)
        this.items.clear()
        this.items.addAll(challengeMatchDays)
        // Reports the old rows as removed and the whole new list as inserted from position 0.
        notifyItemRangeInserted(0, challengeMatchDays.size)
    }
}
