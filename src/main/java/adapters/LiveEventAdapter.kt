/*
 * Backs a list of live match events. setItems replaces the list and redraws, while addItem and
 * updateItems change or reorder the list without asking for a redraw, so the caller must call
 * notifyDataSetChanged afterward. Each row's text is aligned by the event's team, and a tap on an
 * event with a player id goes to every registered PlayerSelectionListener.
 */
package adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.events.LiveEvent
import app.events.event
import app.events.playerId
import app.events.playerName
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import listeners.PlayerSelectionListener
import model.MatchReportEvent
import utils.EventUtils

/** A match's events, newest first: minute, player and kind; the first club's on the start side, the other's on the end side. */
class LiveEventAdapter(private val team1Id: String?) : BaseAdapter() {
    private val items = ArrayList<LiveEvent>()
    /**
     * Listeners are only ever added; one added twice is called twice per tap.
     */
    private val listeners = ArrayList<PlayerSelectionListener>()

    fun addListener(listener: PlayerSelectionListener) {
        listeners.add(listener)
    }

    fun setItems(events: List<LiveEvent>) {
        items.clear()
        items.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * The position is clamped into the list, so with 3 items -1 inserts first and 10 appends at 3.
     */
    fun addItem(event: LiveEvent, position: Int) = items.add(position.coerceIn(0, items.size), event)

    /**
     * The list is handed to EventUtils.sortEvents without a redraw.
     */
    fun updateItems() = EventUtils.sortEvents(items)

    fun getPlayerLeftEventCount() = items.count { it.event == PlayerEventType.KicksterPlayerLeftGame }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val item = items[position]
        // Only a MatchReportEvent carries a team; any other event, or one with a null team, is
        // centered.
        val teamId = (item as? MatchReportEvent)?.teamId
        // Any team other than team1Id goes to the end side, including when team1Id is null and the
        // event has a team.
        val gravity = if (teamId == null) Gravity.CENTER_HORIZONTAL else if (teamId == team1Id) Gravity.START else Gravity.END
        view.findViewById<TextView>(android.R.id.text1).apply {
            // Null parts are dropped, so minute 45 with a named player reads as "45'" then the
            // name, and an event with neither shows empty text.
            text = listOfNotNull(item.matchTime?.let { "$it'" }, item.playerName).joinToString(" ")
            this.gravity = gravity
        }
        view.findViewById<TextView>(android.R.id.text2).apply {
            text = item.event?.name.orEmpty()
            this.gravity = gravity
        }
        val playerId = item.playerId
        // An event without a player id gets a null listener, which clears one a recycled row may
        // still hold.
        view.setOnClickListener(playerId?.let { id -> View.OnClickListener { listeners.forEach { it.onPlayerSelected(id) } } })
        return view
    }
}
