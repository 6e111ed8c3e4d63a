/*
 * Exposes join results as LiveData. requestConfirmation only posts the code for the screen to
 * confirm; confirmChallenge or joinChallenge then sends the join request in viewModelScope.
 * Success posts the response and, when it names a challenge, a LeagueData built from it. Any
 * failure goes to challengeError instead.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.JoinChallengeResponse
import challenges.ChallengeSelection
import challenges.JoinChallengeRequest
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.ChallengesApiService
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.util.Locale

/**
 * Joins a challenge for the older home: a joined challenge's league is handed on to be opened; a challenge code
 * asks the user to confirm first.
 */
class ChallengesViewModel : ViewModel() {
    private val challengeJoined = MutableLiveData<JoinChallengeResponse?>()
    private val challengeError = MutableLiveData<Throwable>()
    private val joinedLeague = MutableLiveData<LeagueData?>()
    private val confirmationRequest = MutableLiveData<String>()

    fun getChallengeJoined(): LiveData<JoinChallengeResponse?> = challengeJoined
    fun getChallengeError(): LiveData<Throwable> = challengeError
    fun getJoinedLeague(): LiveData<LeagueData?> = joinedLeague
    fun getConfirmationRequest(): LiveData<String> = confirmationRequest

    fun requestConfirmation(challengeCode: String) { confirmationRequest.value = challengeCode }

    /**
     * Confirming a code joins with no group and no player chosen.
     */
    fun confirmChallenge(challengeCode: String) = joinChallenge(challengeCode, ChallengeSelection(null, null))

    fun joinChallenge(challengeId: String, selection: ChallengeSelection) {
        val api = App.instance.component.get(Retrofit::class.java).create(ChallengesApiService::class.java)
        viewModelScope.launch {
            // Sends the device locale's country along with the selection's group and player ids.
            runCatching { api.joinChallenge(challengeId, Locale.getDefault().country, JoinChallengeRequest(selection.groupId, selection.playerId)) }
                .onSuccess { response ->
                    challengeJoined.value = response
                    // A response without a challenge leaves joinedLeague unchanged.
                    response.challenge?.let { joinedLeague.value = LeagueData(it.leagueId, it.competitionId, it.name) }
                }
                .onFailure { challengeError.value = it }
        }
    }
}
