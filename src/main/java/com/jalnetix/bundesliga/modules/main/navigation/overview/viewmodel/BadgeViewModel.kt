/*
 * Polls the active league for unread notifications in a loop that runs in the view model's scope.
 * setUnreadCount also lets counts be pushed in from outside.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.ChallengesApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The unread notifications of the active league, asked again every minute while polling. */
class BadgeViewModel : ViewModel() {
    private val unreadCount = MutableLiveData<Int>()
    private var polling: Job? = null

    fun getUnreadCount(): LiveData<Int> = unreadCount

    fun startPolling() {
        // Cancels any earlier loop, so only the newest one keeps polling.
        polling?.cancel()
        val api = App.instance.component.get(Retrofit::class.java).create(ChallengesApiService::class.java)
        polling = viewModelScope.launch {
            while (isActive) {
                // With no active league, the round is skipped, but the loop still waits a minute.
                App.instance.getDataManager().getPrefs().getActiveLeagueId()?.let { id ->
                    runCatching { api.getMyLeague(id) }.onSuccess { unreadCount.value = it.unreadNotifications }
                }
                // The delay can be cancelled, so stopPolling or the end of the scope stops the
                // loop here; a failed request is ignored and tried again next round.
                delay(60_000L)
            }
        }
    }

    fun setUnreadCount(count: Int) { unreadCount.value = count }

    fun stopPolling() { polling?.cancel() }
}
