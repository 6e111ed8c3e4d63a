/*
 * Shows each label as one centered text row; setDataSource replaces the list and redraws every
 * row.
 */
package adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import challenges.ChallengeLabel

/** A challenge's figures, each its value over its title. */
class LabelsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ChallengeLabel> = emptyList()

    fun setDataSource(list: List<ChallengeLabel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER }) {}

    /**
     * The value and title are joined by a line break, so a value "12" with the title "Days" shows
     * "12" above "Days".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].let { it.value + "\n" + it.title }
    }
}
