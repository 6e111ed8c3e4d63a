/*
 * Fetches the active league's invitation code in viewModelScope, blocking on the RxJava call on
 * the IO dispatcher, and posts the code to shareLink.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.InvitationsApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import leaguetype.LeagueCategory
import retrofit2.Retrofit

/** The invitation code of the active league, to share. */
class LeagueTypeViewModel : ViewModel() {
    private val shareLink = MutableLiveData<String>()
    private var category = LeagueCategory.MANAGER

    fun getShareLink(): LiveData<String> = shareLink
    fun setLeagueCategory(category: LeagueCategory) { this.category = category }

    fun loadShareLink() {
        // With no active league, no request is made.
        val leagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId() ?: return
        val api = App.instance.component.get(Retrofit::class.java).create(InvitationsApiService::class.java)
        viewModelScope.launch {
            // A failed request posts nothing, so observers keep the code they had.
            runCatching { withContext(Dispatchers.IO) { api.getInvitationCode(leagueId).blockingGet() } }
                .onSuccess { shareLink.value = it.code }
        }
    }
}
