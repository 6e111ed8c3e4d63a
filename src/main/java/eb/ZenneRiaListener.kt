package eb

import com.jalnetix.bundesliga.data.model.LeagueData

interface ZenneRiaListener {
    fun onLeagueSelected(leagueData: LeagueData?)
}
