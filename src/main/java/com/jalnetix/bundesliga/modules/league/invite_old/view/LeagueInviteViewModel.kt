/*
 * The repository, sharer and datastore are injected in init. loadInviteText reads the current
 * league id, fetches that league's invitation code and posts the link the sharer builds to
 * inviteText.
 */
package com.jalnetix.bundesliga.modules.league.invite_old.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixtelor.repository.IxteLorRepository
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import invite.InviteSharer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The invite link of the league open: its invitation code from the server, made into a link to share. */
class LeagueInviteViewModel : ViewModel() {
    @Inject lateinit var repository: IxteLorRepository
    @Inject lateinit var sharer: InviteSharer
    @Inject lateinit var datastore: DatastoreHelper

    val inviteText = MutableLiveData<String?>()
    private var leagueType: LeagueType? = null

    init {
        App.instance.component.inject(this)
    }

    fun setLeagueType(type: LeagueType?) {
        leagueType = type
    }

    fun loadInviteText() {
        viewModelScope.launch {
            // With no stored league id nothing loads, and a failed code fetch posts nothing. A
            // null link from the sharer, by contrast, is still posted as null.
            val leagueId = datastore.getCurrentLeagueId().first() ?: return@launch
            (repository.getInviteFriendsCode(leagueId) as? Success)?.let { sharer.shareInviteCode(it.data.code) { link -> inviteText.postValue(link) } }
        }
    }
}
