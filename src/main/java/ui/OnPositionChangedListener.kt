package ui

import android.view.View
import com.jalnetix.bundesliga.ui.customView.IndexScrollingListView

/** Told which list position the scroll bar is at, with the panel beside the bar to fill. */
fun interface OnPositionChangedListener {
    fun onPositionChanged(listView: IndexScrollingListView, position: Int, scrollBarPanel: View)
}
