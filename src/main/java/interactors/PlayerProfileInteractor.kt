package interactors

import com.jalnetix.bundesliga.data.model.GetFeedResponse
import com.jalnetix.bundesliga.di.api.PlayerProfileApiService
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import retrofit2.Retrofit

/** Feed pages from the game's player profile service, delivered on the main thread. */
class PlayerProfileInteractor @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(PlayerProfileApiService::class.java)

    /** A page of the manager's feed items of the types in [filter], from item [start]. */
    fun getFeed(leagueId: String?, userId: String?, start: Int, observer: DisposableSingleObserver<GetFeedResponse>, filter: Int) =
        api.getUserMatchDayFeed(leagueId, userId, mapOf("start" to "$start", "filter" to "$filter")).deliver(observer)
}
