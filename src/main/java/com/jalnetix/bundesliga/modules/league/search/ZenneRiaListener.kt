/*
 * Receives the league from a tapped LeagueAdapter row.
 */
package com.jalnetix.bundesliga.modules.league.search

import com.jalnetix.bundesliga.data.model.LeagueData

interface ZenneRiaListener {
    fun onLeagueSelected(leagueData: LeagueData?)
}
