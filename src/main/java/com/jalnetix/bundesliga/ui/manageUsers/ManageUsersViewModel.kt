/*
 * Unlocks one league user, and on success posts the pair (userId, true) to unlocked; a failure or
 * a non-success response posts nothing.
 */
package com.jalnetix.bundesliga.ui.manageUsers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.LeagueApiService
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** Unlocks a user of the admin's league; each unlocked user is posted as (userId, true). */
class ManageUsersViewModel : ViewModel() {
    private val unlocked = MutableLiveData<Pair<String, Boolean>>()

    fun unlockedUser(): LiveData<Pair<String, Boolean>> = unlocked

    fun unlockUser(leagueId: String, userId: String) {
        val api = App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly, and the
            // request is cancelled when the view model is cleared.
            if (runCatching { api.unlockManagerFromLeague(leagueId, userId).isSuccessful }.getOrDefault(false)) unlocked.value = userId to true
        }
    }
}
