/*
 * Shows notifications as padded text rows from a list that setDataSource replaces and
 * getDataSource returns. Each tap goes to the one registered NotificationsAdapterListener.
 */
package adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import notifications.NotificationItem

/**
 * The notification list: unread ones are bold. Tapping a notification about a player opens the player, any other
 * opens its achievement.
 */
class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.Holder>() {
    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var items: List<NotificationItem> = emptyList()
    private var listener: NotificationsAdapterListener? = null

    fun setListener(listener: NotificationsAdapterListener) { this.listener = listener }

    fun setDataSource(items: List<NotificationItem>) { this.items = items; notifyDataSetChanged() }

    fun getDataSource(): List<NotificationItem> = items

    override fun getItemCount() = items.size

    /**
     * The padding values are pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = item.record?.text
        // A notification counts as unread when its read date is null or blank, which includes a
        // missing record.
        holder.view.setTypeface(null, if (item.record?.readDate.isNullOrBlank()) Typeface.BOLD else Typeface.NORMAL)
        holder.view.setOnClickListener {
            // The check runs at tap time; a missing record or missing data counts as no player and
            // goes to onItemClick.
            if (item.record?.data?.playerId != null) listener?.onPlayerClick(item) else listener?.onItemClick(item)
        }
    }
}
