/*
 * Lists match days as single text rows. setDataSource replaces the whole list and redraws every
 * row, and each row's tap goes to the one listener registered through setMatchDayClickListener.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay

/** A manager's match days with their points; a tap reports the day. */
class MatchDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var days: List<BestMatchDay> = emptyList()
    private var listener: MatchDayClickListener? = null

    fun setMatchDayClickListener(listener: MatchDayClickListener) { this.listener = listener }

    /**
     * The given list is kept as is, so later changes the caller makes to it show only after the
     * next redraw.
     */
    fun setDataSource(list: List<BestMatchDay>) { days = list; notifyDataSetChanged() }

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val day = days[position]
        with(holder.itemView as TextView) {
            // Missing points show as 0, so day 5 with null points reads "5: 0".
            text = "${day.day}: ${day.points ?: 0}"
            // The listener is read at tap time, so one set after binding still gets the tap; with
            // none set, the tap does nothing.
            setOnClickListener { listener?.onMatchDayClicked(day) }
        }
    }
}
