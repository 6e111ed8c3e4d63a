/*
 * Every request goes through call, which runs it on the IO scheduler, delivers the result on the
 * main looper and turns any failure into collapsePanelEvent. appUser is read once from the
 * datastore when the view model is built, and it also seeds liveDataAppUser.
 */
package com.jalnetix.bundesliga.modules.league.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.UserV4
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.GetLeagueInformationResponse
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_requests.SearchLeagueRequest
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * League search through the league service: the leagues matching the text, the picked league's information, a join
 * request (the request limit reached offers the membership) and its withdrawal.
 */
class LeagueSearchViewModel : ViewModel() {
    private val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
    private val disposables = CompositeDisposable()
    private val appUser = App.instance.component.datastoreHelper().getCurrentUser()
    val pagedLeagues: MutableLiveData<List<LeagueData>>? = MutableLiveData()
    val liveDataAppUser = MutableLiveData(appUser)
    val collapsePanelEvent = MutableLiveData<Unit>()
    val proUserEvent = MutableLiveData<UserV4>()
    val betaLeagueJoined = MutableLiveData<LeagueData?>()
    val leagueInformation = MutableLiveData<GetLeagueInformationResponse>()

    private var latestQuery: String? = null

    fun setSearchQuery(text: String) {
        latestQuery = text
        // latestQuery drops replies that arrive out of order: a result for "ba" that comes after
        // "bay" was typed is ignored, because text no longer equals latestQuery. Only page 0 is
        // requested.
        call(api.searchLeague(SearchLeagueRequest(text, 0))) { if (text == latestQuery) pagedLeagues?.value = it.leagues }
    }

    fun selectLeague(league: LeagueData?) = call(api.getLeagueInfo(league?.leagueId)) { leagueInformation.value = it }

    fun requestJoin(league: LeagueData?) = call(api.joinLeague(league?.leagueId)) {
        // If the request limit is reached and no user is stored, nothing is emitted. Otherwise the
        // league passed in, not the server reply, goes to betaLeagueJoined.
        if (it.isMaximumNumberOfLeagueRequestReached) appUser?.let { user -> proUserEvent.value = user } else betaLeagueJoined.value = league
    }

    /**
     * Both success and failure emit collapsePanelEvent.
     */
    fun leaveLeague(leagueId: String?) = call(api.cancelJoinRequest(leagueId)) { collapsePanelEvent.value = Unit }

    private fun <T : Any> call(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe(onSuccess) { collapsePanelEvent.value = Unit })
    }

    override fun onCleared() = disposables.clear()
}
