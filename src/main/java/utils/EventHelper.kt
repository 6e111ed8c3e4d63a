package utils

import android.widget.ListView
import ui.ListItemListener

/** Inserts an item at a list position through the list's owner and brings the row into view. */
class EventHelper(private val listView: ListView, private val listener: ListItemListener) {
    fun insertItem(item: Any, position: Int) {
        listener.onItemAdded(position, item)
        listView.smoothScrollToPosition(position)
    }
}
