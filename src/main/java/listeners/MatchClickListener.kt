package listeners

import models.MatchData

/** Told which match row was tapped, with the detail text the row shows. */
interface MatchClickListener {
    fun onMatchClick(match: MatchData?, detail: String?)
}
