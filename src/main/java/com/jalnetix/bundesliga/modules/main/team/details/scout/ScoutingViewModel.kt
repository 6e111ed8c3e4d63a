/*
 * Reads the user and the league id from preferences and publishes results through two LiveData
 * fields. The scout list is fetched in viewModelScope and published only on Success. Removing a
 * player triggers a refetch of the whole list.
 */
package com.jalnetix.bundesliga.modules.main.team.details.scout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.ixtelor.repository.IxteLorRepository
import api.response.UserV4
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch

/** Loads the user and the scout list of the current league, and takes players off that list. */
class ScoutingViewModel : ViewModel() {
    private val repository = App.instance.component.get(IxteLorRepository::class.java)
    private val preferences = App.instance.component.preferences()
    val liveDataAppUser = MutableLiveData<UserV4?>()
    val liveDataScoutList = MutableLiveData<ScoutListResponse>()

    fun getAppUser() {
        liveDataAppUser.value = preferences.user
    }

    fun getScoutList() {
        // Without a current league nothing is fetched, and the LiveData keeps its last value.
        val leagueId = preferences.currentLeagueId ?: return
        viewModelScope.launch {
            (repository.getAllScoutPlayers(leagueId) as? Success)?.let {
                // A missing player list becomes an empty one, so observers get a list and never
                // null.
                liveDataScoutList.value = ScoutListResponse(it.data.scoutPlayers.orEmpty())
            }
        }
    }

    fun removeScoutFromList(playerId: String?) {
        val leagueId = preferences.currentLeagueId ?: return
        viewModelScope.launch {
            // A null id sends no request. The list is reloaded only after the removal returns
            // Success.
            if (playerId != null && repository.removePlayerFromScoutList(leagueId, playerId) is Success) getScoutList()
        }
    }
}
