/*
 * Calls the league and market APIs through Retrofit services created per call. The active league
 * and user ids are read from preferences on each call. Fetched squads are published through
 * leaguePlayers, and a successful removal triggers a fresh fetch.
 */
package com.jalnetix.bundesliga.modules.main.transfers.components.myplayers

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.GetLeaguePlayersResponse
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.jalnetix.bundesliga.di.api.MarketApiService
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The user's squad in the active league, and taking one of them off the market. */
class MyPlayersViewModel : ViewModel() {
    /**
     * These are getters, so the component and preferences are looked up on every use instead of
     * being captured at construction.
     */
    private val retrofit get() = App.instance.component.get(Retrofit::class.java)
    private val prefs get() = App.instance.getDataManager().getPrefs()
    private val players = MutableLiveData<GetLeaguePlayersResponse>()
    val leaguePlayers: LiveData<GetLeaguePlayersResponse> get() = players

    fun fetchPlayers() = viewModelScope.launch {
        runCatching { retrofit.create(LeagueApiService::class.java).getPlayersForLeague(prefs.getActiveLeagueId(), prefs.getUserId()) }
            .onSuccess(players::setValue)
    }

    fun removePlayer(player: MarketPlayer?) = viewModelScope.launch {
        runCatching { retrofit.create(MarketApiService::class.java).removePlayerFromMarket(prefs.getActiveLeagueId(), player?.id) }
            .onSuccess { fetchPlayers() }
            .onFailure { Log.e("MyPlayersViewModel", "Could not remove player from market", it) }
    }
}
