package app.di

import com.jalnetix.bundesliga.data.model.entities_responses.LineupResponseModel
import com.jalnetix.bundesliga.di.api.MarketApiService
import android.os.Handler
import android.os.Looper
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/** The older screens' API access: the game's services made on the component's Retrofit. */
class ApiManager(private val retrofit: Retrofit) {
    val lineupApi = LineupApi()

    inner class LineupApi {
        fun fetchLineup(leagueId: String?, userId: String?, observer: DisposableSingleObserver<LineupResponseModel>) {
            retrofit.create(MarketApiService::class.java).getUserLineUp(leagueId, userId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribe(observer)
        }
    }
}
