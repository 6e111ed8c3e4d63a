/*
 * setCreateLeagueRequest must be called before selectGameplayMode, which does nothing without a
 * request. The chosen mode is written into the request, and then createLeague runs on the IO
 * scheduler with results delivered on the main looper. isLoading stays true until the call ends,
 * whether it succeeds or fails.
 */
package com.jalnetix.bundesliga.modules.league.gamemode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.enums.GameMode
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.CreateLeagueResponse
import api.response.UserV4
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest
import com.jalnetix.bundesliga.di.api.LeagueApiService
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * Creates the league of the request in the mode chosen. A refused creation offers the
 * membership: [currentUser] then gives the manager.
 */
class ChooseGameModeViewModel : ViewModel() {
    private val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
    private val disposables = CompositeDisposable()
    private var request: CreateLeagueRequest? = null
    private var fromMain = false
    val leagueCreated = MutableLiveData<CreateLeagueResponse>()
    val isLoading = MutableLiveData<Boolean>()
    val currentUser = MutableLiveData<UserV4>()

    fun setCreateLeagueRequest(request: CreateLeagueRequest) {
        this.request = request
    }

    fun getCreateLeagueRequest() = request

    fun setFromMain(fromMain: Boolean) {
        this.fromMain = fromMain
    }

    fun selectGameplayMode(mode: GameplayMode) {
        val request = request ?: return
        // The mapping goes by constant name, so a GameplayMode with no GameMode of the same name
        // makes valueOf throw IllegalArgumentException. The stored request object itself is
        // changed, so getCreateLeagueRequest then returns it with the mode set.
        request.gameplayMode = GameMode.valueOf(mode.name).mode
        isLoading.value = true
        // doFinally clears isLoading after either success or error. On error, currentUser is set
        // only when the datastore holds a user.
        disposables.add(api.createLeague(request).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .doFinally { isLoading.value = false }
            .subscribe({ leagueCreated.value = it }) { App.instance.component.datastoreHelper().getCurrentUser()?.let { currentUser.value = it } })
    }

    override fun onCleared() = disposables.clear()
}
