package com.jalnetix.bundesliga.modules.league.create

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.UserV4
import com.jalnetix.bundesliga.data.model.CreateLeagueResponse
import com.jalnetix.bundesliga.data.model.entities_requests.CreateLeagueRequest

/**
 * The league being set up: name, visibility and duel flag from the form, the competition once chosen and the cover
 * image picked. Each change hands the request on; the league is created in the game-mode screen.
 */
class CreateLeagueViewModel : ViewModel() {
    private var isFromMain = false
    private var imageUri: Uri? = null
    val createLeagueRequest = MutableLiveData<CreateLeagueRequest>()
    val createLeagueResponse = MutableLiveData<CreateLeagueResponse>()
    val loading = MutableLiveData<Boolean>()
    val user = MutableLiveData<UserV4>()

    fun setIsFromMain(isFromMain: Boolean) {
        this.isFromMain = isFromMain
    }

    fun postCreateLeagueCalled(name: String?, isPublic: Boolean, isDuelLeague: Boolean) {
        createLeagueRequest.value = CreateLeagueRequest(name, isPublic, createLeagueRequest.value?.competitionId, isDuelLeague)
            .apply { imageUriPath = imageUri?.toString() }
    }

    fun onPostTicketsCalled(uri: Uri?) {
        imageUri = uri
    }

    fun setCompetitionId(competitionId: String?) {
        createLeagueRequest.value?.let { createLeagueRequest.value = it.apply { this.competitionId = competitionId } }
    }
}
