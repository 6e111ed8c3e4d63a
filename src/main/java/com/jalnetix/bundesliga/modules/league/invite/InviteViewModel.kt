/*
 * The app component injects the repository, sharer and datastore in init, so they are ready before
 * requestShare runs.
 */
package com.jalnetix.bundesliga.modules.league.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import invite.InviteSharer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The invite link of the current league: its invitation code from the server, made into a text to share. */
class InviteViewModel : ViewModel() {
    @Inject lateinit var repository: IxteLorRepository
    @Inject lateinit var sharer: InviteSharer
    @Inject lateinit var datastore: DatastoreHelper

    val shareTextEvent = MutableLiveData<String>()

    init {
        App.instance.component.inject(this)
    }

    fun requestShare() {
        viewModelScope.launch {
            // first() takes the league id stored at this moment. If there is none, nothing is
            // requested.
            val leagueId = datastore.getCurrentLeagueId().first() ?: return@launch
            (repository.getInviteFriendsCode(leagueId) as? Success)?.let {
                // A failed code request or a null link posts nothing. postValue lets the sharer's
                // callback deliver from any thread.
                sharer.shareInviteCode(it.data.code) { link -> link?.let(shareTextEvent::postValue) }
            }
        }
    }
}
