package app.di

import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.LeagueApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/** The older screens' league look-up: one of the manager's leagues from the league service; unknown or unloaded gives an empty league. */
class LeagueRepository(private val retrofit: Retrofit) {
    suspend fun getLeagueData(leagueId: String?): LeagueData = withContext(Dispatchers.IO) {
        runCatching { retrofit.create(LeagueApiService::class.java).getLeagues().blockingGet().leagues }.getOrNull()
            ?.firstOrNull { it.leagueId == leagueId } ?: LeagueData()
    }
}
