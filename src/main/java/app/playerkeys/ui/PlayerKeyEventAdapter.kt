/*
 * Feeds a player's key events to a RecyclerView and binds each row through
 * PlayerKeyEventViewHolder. It passes on the callback that a row calls when an event's removal
 * animation finishes.
 */
package app.playerkeys.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerKeyEventBinding
import com.jalnetix.bundesliga.data.PlayerKeyEvent

class PlayerKeyEventAdapter(
    private val onRemovedFromList: (PlayerKeyEvent) -> Unit = ::ignoreEvent
) : RecyclerView.Adapter<PlayerKeyEventViewHolder>() {

    private var playerStatus: Int? = null
    private var keyEvents: ArrayList<PlayerKeyEvent> = arrayListOf()

    override fun onBindViewHolder(holder: PlayerKeyEventViewHolder, position: Int) {
        holder.bind(keyEvents[position], playerStatus, onRemovedFromList)
        // The separator line is hidden only on the first row.
        holder.setLineVisible(position != 0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayerKeyEventViewHolder {
        val binding =
            PlayerKeyEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerKeyEventViewHolder(binding)
    }

    override fun getItemCount(): Int = keyEvents.size

    fun removeKeyEvent(playerKeyEvent: PlayerKeyEvent?) {
        // The last event with a matching key and position is removed, and a full refresh follows
        // even when nothing matched.
        keyEvents.findLast { (it.key == playerKeyEvent?.key) && (it.position == playerKeyEvent?.position) }
            ?.let { keyEvents.remove(it) }
        notifyDataSetChanged()
    }

    fun setPlayerStatus(playerStatus: Int?) {
        // No refresh is triggered, so the new status appears only when rows are next bound.
        this.playerStatus = playerStatus
    }

    fun setKeyEvents(keyEvents: List<PlayerKeyEvent>) {
        // Equal contents skip the refresh; otherwise the items are copied into the adapter's own
        // list.
        if (this.keyEvents == keyEvents) return
        this.keyEvents.clear()
        this.keyEvents.addAll(keyEvents)
        notifyDataSetChanged()
    }

    companion object {
        private fun ignoreEvent(playerKeyEvent: PlayerKeyEvent) {}
    }
}
