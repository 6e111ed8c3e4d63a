/*
 * Both services are created once per ScoutApi, and each method passes one call's Single and the
 * observer to the imported deliver. DataManager.getScoutApi makes a new instance on each call.
 */
package app.di

import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse
import com.jalnetix.bundesliga.di.api.BundesligaApiService
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.modules.main.team.details.scout.ScoutListResponse
import interactors.deliver
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Retrofit

/** A league's scout list (favourite players) on the game's services, for the older screens. */
class ScoutApi(retrofit: Retrofit) {
    private val favorites = retrofit.create(BundesligaApiService::class.java)
    private val leagues = retrofit.create(LeagueApiService::class.java)

    /**
     * Both return this, so either name reaches the same three methods.
     */
    fun getScoutListService() = this
    fun getFavoritesService() = this

    /**
     * The service takes the league first, so the arguments are swapped here.
     */
    fun addPlayer(playerId: String?, leagueId: String?, observer: DisposableSingleObserver<EmptyResponse>) =
        favorites.addPlayerToFavorites(leagueId, playerId).deliver(observer)

    fun removePlayer(playerId: String?, leagueId: String?, observer: DisposableSingleObserver<EmptyResponse>) =
        favorites.removePlayerFromFavorites(leagueId, playerId).deliver(observer)

    fun loadScoutList(leagueId: String?, observer: DisposableSingleObserver<ScoutListResponse>) =
        leagues.getScoutList(leagueId).deliver(observer)
}
