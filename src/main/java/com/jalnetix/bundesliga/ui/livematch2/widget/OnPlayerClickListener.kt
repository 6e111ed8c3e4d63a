package com.jalnetix.bundesliga.ui.livematch2.widget

import live.LivePlayer

/** Told when a live player's tile is tapped. */
fun interface OnPlayerClickListener {
    fun onPlayerClick(player: LivePlayer)
}
