package fi

/** Told by the live matchday page when the active league changes. */
interface TopTenCallback {
    fun onLeagueChanged(activeLeagueId: String)
}
