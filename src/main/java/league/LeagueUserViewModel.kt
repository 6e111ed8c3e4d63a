/*
 * Holds the league whose screen is open and leaves that league on request. The leave call is
 * chained to a reload of the user's leagues, and the result becomes an event telling the screen
 * whether any league remains. A failed leave sets a flag so that retry repeats it, and onCleared
 * disposes the running request.
 */
package league

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.CrashReporter
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/** Leaves the shown league through the league service; with no league left the user starts over at the welcome screen. */
class LeagueUserViewModel : ViewModel() {
    /**
     * The screen fills this through the returned MutableLiveData, and exitLeague needs its
     * leagueId; without one, nothing is sent.
     */
    private val leagueData = MutableLiveData<LeagueData>()
    private val event = MutableLiveData<LeagueUserEvent?>()
    private val shareLink = MutableLiveData<String>()
    private var request: Disposable? = null
    private var exitFailed = false

    fun getLeagueData(): MutableLiveData<LeagueData> = leagueData

    fun getEvent(): LiveData<LeagueUserEvent?> = event

    fun getShareLink(): LiveData<String> = shareLink

    fun exitLeague() {
        val leagueId = leagueData.value?.leagueId ?: return
        val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
        request = api.leaveLeague(leagueId).flatMap { api.getLeagues() }
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({
                exitFailed = false
                // An empty or null league list after leaving means the user has no league left, so
                // the welcome module follows.
                event.value = if (it.leagues.isNullOrEmpty()) LeagueUserEvent.SHOW_WELCOME_MODULE else LeagueUserEvent.LEAGUE_LEFT
            }) {
                exitFailed = true
                CrashReporter.e(it)
            }
    }

    fun retry() {
        if (exitFailed) exitLeague()
    }

    override fun onCleared() {
        request?.dispose()
    }
}
