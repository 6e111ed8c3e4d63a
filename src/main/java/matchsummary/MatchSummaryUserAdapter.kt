/*
 * Lists match day summary managers in a RecyclerView, each row a two-line system layout with the
 * name on top and the points below.
 */
package matchsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import feed.NewsMatchDaySummaryUserData

/** The managers of a match day summary: name and points. */
class MatchSummaryUserAdapter : RecyclerView.Adapter<MatchSummaryUserAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Empty until setDataSource is called, so the list starts with no rows.
     */
    private var users: List<NewsMatchDaySummaryUserData> = emptyList()

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    fun setDataSource(users: ArrayList<NewsMatchDaySummaryUserData>) {
        this.users = users
        notifyDataSetChanged()
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = users[position].userName
        // Null points leave the second line empty.
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = users[position].points?.toString()
    }
}
