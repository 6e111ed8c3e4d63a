/*
 * Loads the live top ten, the lined-up players and the next-match countdown through Retrofit
 * services, and pushes each result to the attached TopTenView. The app component fills the
 * dependencies on construction. Results that arrive while no view is attached are dropped. Every
 * request goes through load, which adds its subscription to one CompositeDisposable that onCleared
 * clears, and which sends failures to the logger.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten

import androidx.lifecycle.ViewModel
import app.util.ErrorLogger
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.TopPlayerLMD
import com.jalnetix.bundesliga.data.model.entities_responses.LiveMatchTopTenPlayersResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.di.api.LiveMatchDayApiService
import interactors.deliver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import preferences.read
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * The live top ten of the active league's competition from the live service: members see the list,
 * others the pro button; the countdown runs to the league's next match.
 */
class TopTenViewModel : ViewModel() {
    @Inject lateinit var retrofit: Retrofit
    @Inject lateinit var datastore: DatastoreHelper
    private var view: TopTenView? = null
    private val disposables = CompositeDisposable()

    init {
        // Fills the @Inject fields; retrofit and datastore must be set before any load call.
        App.instance.component.inject(this)
    }

    fun attachView(view: TopTenView) {
        this.view = view
    }

    private fun live() = retrofit.create(LiveMatchDayApiService::class.java)

    /**
     * Read on each call, so a league switch applies to the next request.
     */
    private fun leagueId() = read(datastore.getCurrentLeagueId())

    private fun <T : Any> load(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.deliver(object : DisposableSingleObserver<T>() {
            override fun onSuccess(result: T) = onSuccess(result)
            // On error only the logger hears of it; no view method runs.
            override fun onError(e: Throwable) = ErrorLogger.log(e)
        }))
    }

    /**
     * Null players from the service become an empty list.
     */
    private fun topTen(onSuccess: (ArrayList<TopPlayerLMD>) -> Unit) =
        load(live().getLiveMatchTopTenPlayers(read(datastore.getCurrentLeagueCompetitionId()))) { r: LiveMatchTopTenPlayersResponse ->
            onSuccess(ArrayList(r.players.orEmpty()))
        }

    fun loadMatchDays() = load(retrofit.create(LeagueApiService::class.java).getMyLeagues(leagueId())) {
        // A ttm above zero shows the counter with that value; zero or less hides it.
        if (it.ttm > 0) {
            view?.showCounter()
            view?.updateTimer(it.ttm)
        } else view?.hideCounter()
    }

    fun loadPlayers() {
        // A null user counts as not a member.
        if (datastore.currentUser?.isMember() != true) {
            view?.hideTopTen()
            view?.showProButton()
            return
        }
        view?.hideProButton()
        view?.showTopTen()
        view?.onLoadingStarted()
        // onLoadingFinished runs only when the request succeeds.
        topTen {
            view?.setPlayers(it)
            view?.onLoadingFinished()
        }
    }

    fun loadLivePlayers() = load(live().getLiveMatchLinedUpPlayers(leagueId())) { r ->
        view?.markLivePlayers(r.players.filter { it.isLive }.map { it.playerId.toString() }.toMutableList())
    }

    fun refreshPlayers() {
        // A non-member gets no request at all. A member gets the list through updateList, not
        // setPlayers, with no loading calls.
        if (datastore.currentUser?.isMember() == true) topTen { view?.updateList(it) }
    }

    fun resumeUpdates() {
        view?.startRefreshing()
    }

    fun onPlayerSelected(player: TopPlayerLMD?) {
        view?.openPlayerPoints(player, player?.playerPosition?.toString())
    }

    fun onProButtonClicked() {
        view?.openCalriVik()
    }

    override fun onCleared() {
        // Disposes pending requests and drops the view, so late results reach no view.
        disposables.clear()
        view = null
    }
}
