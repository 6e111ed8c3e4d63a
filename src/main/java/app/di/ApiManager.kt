/*
 * Wraps the game's Retrofit services for the older screens. Each method creates the service
 * interface on the shared Retrofit, calls one endpoint and hands the resulting Single, with the
 * caller's observer, to deliver. The nested classes keep no state of their own and reach retrofit
 * through the enclosing instance, so they only group the calls under the names the screens use.
 */
package app.di

import com.jalnetix.bundesliga.data.model.GetFeedResponse
import com.jalnetix.bundesliga.data.model.GetLeaguePlayersResponse
import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.di.api.PlayerProfileApiService
import io.reactivex.Single
import com.jalnetix.bundesliga.di.api.MarketApiService
import android.os.Handler
import android.os.Looper
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/** The older screens' API access: the game's services made on the component's Retrofit. */
class ApiManager(private val retrofit: Retrofit) {
    val lineupApi = LineupApi()
    fun getServices() = Services()

    /**
     * Subscribes on the io scheduler and posts each result or error to the main looper through a
     * Handler-backed executor, so the observer's callbacks run on the main thread. Disposing the
     * observer cancels the request.
     */
    private fun <T : Any> Single<T>.deliver(observer: DisposableSingleObserver<T>) {
        subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(observer)
    }

    inner class LineupApi {
        fun fetchLineup(leagueId: String?, userId: String?, observer: DisposableSingleObserver<LineupResponseModel>) =
            retrofit.create(MarketApiService::class.java).getUserLineUp(leagueId, userId).deliver(observer)
    }

    inner class Services {
        fun getLeagueService() = LeagueService()
        fun getFeedService() = FeedService()
    }

    inner class LeagueService {
        fun getManagerTeamPlayers(leagueId: String?, userId: String?, observer: DisposableSingleObserver<GetLeaguePlayersResponse>) =
            retrofit.create(LeagueApiService::class.java).getMyLeaguePlayers(leagueId, userId).deliver(observer)
    }

    /**
     * Start, max and filter travel as strings in one map. For example, start 20, max 10 and filter
     * 3 become start="20", max="10", filter="3".
     */
    inner class FeedService {
        /** A page of [max] feed items of the manager from [start], of the types in [filter]. */
        fun getCalroRex(leagueId: String?, userId: String?, start: Int, observer: DisposableSingleObserver<GetFeedResponse>, max: Int, filter: Int) =
            retrofit.create(PlayerProfileApiService::class.java)
                .getUserMatchDayFeed(leagueId, userId, mapOf("start" to "$start", "max" to "$max", "filter" to "$filter")).deliver(observer)
    }
}
