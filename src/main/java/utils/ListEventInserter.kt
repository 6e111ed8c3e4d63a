package utils

import android.widget.ListView
import app.events.LiveEvent
import listeners.ItemInserter

/** Inserts a live event at a list position through the list's owner and brings the row into view. */
class ListEventInserter(private val listView: ListView, private val inserter: ItemInserter) {
    fun insertEventAt(event: LiveEvent?, position: Int) {
        if (event == null) return
        inserter.addItem(position, event)
        listView.smoothScrollToPosition(position)
    }
}
