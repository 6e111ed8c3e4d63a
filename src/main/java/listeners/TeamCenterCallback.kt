package listeners

import android.widget.ListView
import live.LivePlayer

/** The live matchday page as the team center tells it of a tapped player and of its list once a live match day is found. */
interface TeamCenterCallback {
    fun onPlayerSelected(player: LivePlayer)
    fun onListReady(listView: ListView?)
}
