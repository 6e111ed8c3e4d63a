package com.jalnetix.bundesliga.modules.main.live.components.topten

/** Told by the live matchday page when the active league changes. */
interface TopTenCallback {
    fun onLeagueChanged(activeLeagueId: String)
}
