package interactors

import android.os.Handler
import android.os.Looper
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionApiService
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import preferences.Preferences
import responses.PlayerSearchResponse
import javax.inject.Inject

/** The older Bundesliga screens' calls; answers arrive on the main thread. */
class BlInteractor @Inject constructor(private val api: GeneralSectionApiService, private val prefs: Preferences) {
    /** Searches the players of the competition of the league open, by name. */
    fun searchPlayers(leagueId: String, text: String, observer: DisposableSingleObserver<PlayerSearchResponse>): Disposable =
        Single.fromCallable { runBlocking { PlayerSearchResponse(api.getSearchResult(prefs.competitionId, leagueId, text, null, null).results) } }
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }).subscribeWith(observer)
}
