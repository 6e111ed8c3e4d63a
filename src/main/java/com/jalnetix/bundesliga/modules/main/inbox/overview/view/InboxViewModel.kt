/*
 * Exposes the unread-notification count of the active league as read-only LiveData, fetched anew
 * on each refresh.
 */
package com.jalnetix.bundesliga.modules.main.inbox.overview.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.ChallengesApiService
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The inbox's unread messages of the active league. */
class InboxViewModel : ViewModel() {
    private val messagesBadgeCount = MutableLiveData<Int>()

    fun messagesBadgeCount(): LiveData<Int> = messagesBadgeCount

    fun refresh() {
        // With no active league the call is skipped and the badge keeps its last value.
        val leagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId() ?: return
        val api = App.instance.component.get(Retrofit::class.java).create(ChallengesApiService::class.java)
        // A failing request is swallowed by runCatching, so the badge is simply not updated.
        viewModelScope.launch { runCatching { api.getMyLeague(leagueId) }.onSuccess { messagesBadgeCount.value = it.unreadNotifications } }
    }
}
