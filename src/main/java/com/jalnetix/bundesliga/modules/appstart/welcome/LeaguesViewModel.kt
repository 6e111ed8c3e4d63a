/*
 * Loads the manager's leagues with RxJava on each loadLeagues call and puts the answer, or null on
 * failure, into leaguesLiveData.
 */
package com.jalnetix.bundesliga.modules.appstart.welcome

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.GetLeaguesResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/** The manager's leagues from the league service; a failed load gives null. */
class LeaguesViewModel : ViewModel() {
    private var request: Disposable? = null
    val leaguesLiveData = MutableLiveData<GetLeaguesResponse?>()

    fun getLeaguesResponse(): LiveData<GetLeaguesResponse?> = leaguesLiveData

    fun loadLeagues() {
        // Work runs on the io scheduler, and results are posted to the main looper, where setting
        // the LiveData value is allowed.
        request = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java).getLeagues()
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({ leaguesLiveData.value = it }) { leaguesLiveData.value = null }
    }

    override fun onCleared() {
        // Disposing the last request drops its result once the view model is gone.
        request?.dispose()
    }
}
