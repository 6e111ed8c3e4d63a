/*
 * Shows each prize as one text row; setDataSource replaces the list and redraws every row.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ChallengePrize

/** A challenge's prizes, each its title over its description. */
class PrizesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ChallengePrize> = emptyList()

    fun setDataSource(list: List<ChallengePrize>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * Null parts are left out, so a prize without a description shows only its title, with no
     * trailing line break.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].let { listOfNotNull(it.title, it.description).joinToString("\n") }
    }
}
