package listeners

import live.LivePlayer

/** Told when a live player's row is tapped. */
interface LivePlayerListener {
    fun onPlayerSelected(data: LivePlayer)
}
