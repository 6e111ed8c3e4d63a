/*
 * Lists one player's live scoring events. setEvents replaces the list and insertEvent adds a
 * single event at a clamped position, and both redraw. The challenge mode flag decides whether a
 * row shows points alone or points with a money figure.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.events.LiveEvent
import app.events.event
import app.events.points
import helpers.MoneyFormatter
import java.util.Locale

/** A player's live events, newest first: minute and kind, and the points (with their earnings outside challenges). */
class PlayerPointsAdapter : BaseAdapter() {
    private val events = ArrayList<LiveEvent>()
    private var challengeMode = false

    fun setEvents(events: List<LiveEvent>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    fun insertEvent(event: LiveEvent?, position: Int) {
        // A null event is ignored without a redraw.
        if (event == null) return
        // Clamping makes -1 insert first and a position past the end append.
        events.add(position.coerceIn(0, events.size), event)
        notifyDataSetChanged()
    }

    /** The match minute of the row, 1337 for none. */
    fun getMinuteAt(position: Int): Int = events.getOrNull(position)?.matchTime ?: 1337

    /**
     * Changing the mode does not redraw; rows bound earlier keep their old text until the list is
     * redrawn.
     */
    fun setChallengeMode(challengeMode: Boolean) {
        this.challengeMode = challengeMode
    }

    override fun getCount() = events.size

    override fun getItem(position: Int) = events[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val event = events[position]
        // A missing minute leaves no prefix; minute 12 gives "12' " before the event name.
        val minute = event.matchTime?.let { "$it' " }.orEmpty()
        view.findViewById<TextView>(android.R.id.text1).text = minute + event.event?.name.orEmpty()
        // Points keep their sign. Outside challenge mode each point counts as 1000 in the money
        // figure, so 5 points read "+5" followed by the euro sign and 5000 as formatted by
        // MoneyFormatter.
        view.findViewById<TextView>(android.R.id.text2).text = if (challengeMode) "%+d".format(event.points)
        else String.format(Locale.getDefault(), "%+d  € %s", event.points, MoneyFormatter.Amount.format(event.points * 1000L))
        return view
    }
}
