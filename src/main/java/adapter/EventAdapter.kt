package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.Event

/** Rows of a points table: the event and its points. */
class EventAdapter : ListAdapter<Event, EventAdapter.Holder>(object : DiffUtil.ItemCallback<Event>() {
    override fun areItemsTheSame(old: Event, new: Event) = old.name == new.name
    override fun areContentsTheSame(old: Event, new: Event) = old == new
}) {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = getItem(position)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = event.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = "%+d".format(event.points)
    }
}
