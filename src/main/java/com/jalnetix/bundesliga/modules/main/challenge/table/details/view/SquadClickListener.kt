/*
 * Callback through which a lineup row reports the tapped player's id.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.details.view

interface SquadClickListener {
    fun onPlayerClick(imageUrl: String?)
}
