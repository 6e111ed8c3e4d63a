/*
 * Holds two nullable league lists: all leagues and recommended leagues.
 */
package app.leagues

import app.model.GameLeagueData

data class GameLeaguesList(
    val allLeaguesList: List<GameLeagueData>?,
    val recommendedLeaguesList: List<GameLeagueData>?
)
