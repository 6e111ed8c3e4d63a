/*
 * Shows events as plain text rows through a ListAdapter, which diffs each newly submitted list
 * against the previous one and updates only the rows that differ.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.Event

/** The rows of the points help, one event type per row by its name. */
class EventAdapter : ListAdapter<Event, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Event>() {
    /**
     * Identity and content both use equals, so an event whose fields change counts as one removed
     * and another added, not as one updated in place.
     */
    override fun areItemsTheSame(old: Event, new: Event) = old == new
    override fun areContentsTheSame(old: Event, new: Event) = old == new
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position).name
    }
}
