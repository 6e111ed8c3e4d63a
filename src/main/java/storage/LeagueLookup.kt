package storage

import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore
import javax.inject.Inject

/** The leagues as last loaded, looked up on the main thread. */
class LeagueLookup @Inject constructor() {
    fun getLeague(id: String?): LeagueData = LeagueStore.getLeague(id)
}
