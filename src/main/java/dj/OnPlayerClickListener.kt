package dj

import live.LivePlayer

/** Told when a live player's tile is tapped. */
fun interface OnPlayerClickListener {
    fun onPlayerClick(player: LivePlayer)
}
