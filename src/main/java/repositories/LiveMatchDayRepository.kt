package repositories

import com.jalnetix.bundesliga.data.model.entities_responses.LinedUpPlayersResponse
import com.jalnetix.bundesliga.data.model.entities_responses.NotLinedUpPlayersResponse
import com.jalnetix.bundesliga.di.api.LiveMatchDayApiService
import interactors.deliver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import retrofit2.Retrofit

/** The manager's lined-up and not lined-up players of the live matchday in a league, delivered on the main thread. */
class LiveMatchDayRepository @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(LiveMatchDayApiService::class.java)

    fun getLinedUpPlayers(leagueId: String?, observer: DisposableSingleObserver<LinedUpPlayersResponse>) =
        api.getLiveMatchLinedUpPlayers(leagueId).deliver(observer)

    fun getNotLinedUpPlayers(leagueId: String?, observer: DisposableSingleObserver<NotLinedUpPlayersResponse>) =
        api.getLiveMatchNotLinedUpPlayers(leagueId).deliver(observer)
}
