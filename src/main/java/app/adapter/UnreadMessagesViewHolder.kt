/*
 * Binds a chat separator row: when a last-seen time is present it shows that time or date in the
 * secondary color, otherwise it shows the unread-messages label in the alert color.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.util.formatTimeOrDate
import app.util.resolveColor
import app.data.chat.ChatSeparatorData as Unread
import app.ui.binding.ListItemChatTimeSeparatorBinding
import com.jalnetix.bundesliga.R

internal class UnreadMessagesViewHolder(private val binding: ListItemChatTimeSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: Unread) {
        binding.timeTextView.apply {
            text = if (data.lastSeenMillis != null) {
                // The color is set inside also, so it applies only on this branch and runs before
                // the text is assigned.
                context.formatTimeOrDate(data.lastSeenMillis).also {
                    setTextColor(context.resolveColor(R.color.kb4_secondary))
                }
            } else {
                setTextColor(context.resolveColor(R.color.kb4_alert))
                context.getString(R.string.chat__unread_messages)
            }
        }
    }
}
