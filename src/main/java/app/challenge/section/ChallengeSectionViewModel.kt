/*
 * Holds state for a challenge section screen: the chosen challenge and its ids, the current user
 * read from the datastore at creation, and LiveData that signals when challenge data is cleared or
 * an invite link is ready.
 */
package app.challenge.section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.response.UserV4
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.MyChallenge
import invite.InviteSharer
import kotlinx.coroutines.launch

class ChallengeSectionViewModel(
    private val datastore: DatastoreHelper,
    private val deeplinkManager: InviteSharer
) :
    ViewModel() {

    var challenge: MyChallenge? = null
    var currentUser: UserV4? = null
        private set
    val cleared = MutableLiveData<Boolean>()
    var leagueId: String? = null
    var competitionId: String? = null
    var playerCount: Int? = null
    val inviteLink = MutableLiveData<String>()

    init {
        // Injection runs before loadCurrentUser, and currentUser is read only this once.
        App.instance.component.inject(this)
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        currentUser = datastore.currentUser
    }

    fun clearChallengeData() {
        viewModelScope.launch {
            datastore.clearCurrentChallenge()
            cleared.value = true
        }
    }

    fun inviteFriendsClicked() {
        viewModelScope.launch {
            // Null challenge or user ids are passed on as they are; postValue lets the callback
            // deliver the link from any thread.
            deeplinkManager.shareChallengeInvite(challenge?.challengeId, currentUser?.userId) { link ->
                inviteLink.postValue(link)
            }
        }
    }
}
