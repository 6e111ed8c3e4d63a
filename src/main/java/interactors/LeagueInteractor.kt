/*
 * Runs four league service calls off the main thread and hands each answer or error to the
 * caller's observer on the main thread. Each public method takes the Single the service returns
 * and passes it through deliver, which subscribes it and returns a Disposable that the caller
 * keeps in order to cancel the call. Ids are nullable and go to the service as given.
 */
package interactors

import android.os.Handler
import android.os.Looper
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.LeagueManager
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueUserCompleteStatsResponse
import com.jalnetix.bundesliga.data.model.entities_responses.LeagueMatchDayStatsAllDaysResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit

/** A league's manager profile data and the manager's own league data from the game's league service, delivered on the main thread. */
class LeagueInteractor @Inject constructor(retrofit: Retrofit) {
    /**
     * The service is created once for each interactor, from the injected Retrofit.
     */
    private val api = retrofit.create(LeagueApiService::class.java)

    fun getMatchDayStats(leagueId: String?, observer: DisposableSingleObserver<LeagueMatchDayStatsAllDaysResponse>) =
        api.getLeagueStats(leagueId).deliver(observer)

    fun getUserCompleteStats(leagueId: String?, userId: String?, observer: DisposableSingleObserver<GetLeagueUserCompleteStatsResponse>) =
        api.getManagerProfile(leagueId, userId).deliver(observer)

    fun getManager(leagueId: String?, userId: String?, observer: DisposableSingleObserver<LeagueManager>) =
        api.getManagerProfileStats(leagueId, userId).deliver(observer)

    fun getLeagueMe(leagueId: String?, observer: DisposableSingleObserver<GetLeagueMeResponse>) = api.getMyLeagues(leagueId).deliver(observer)
}

/**
 * Subscribes on the IO scheduler and observes through an executor that posts each signal to a
 * main-looper Handler. subscribeWith returns the observer itself, so disposing that observer
 * cancels the request.
 */
fun <T : Any> Single<T>.deliver(observer: DisposableSingleObserver<T>): Disposable =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribeWith(observer)
