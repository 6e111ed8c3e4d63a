/*
 * Backs a casual-challenges screen with LiveData state: the current user is read from the
 * datastore once at construction, and each public action starts a coroutine in viewModelScope.
 * Repository results are published unchanged as LoadResult values. Choosing a challenge saves it
 * to the datastore before emitting it. A successful leave reloads all challenges and emits the
 * challenge's id and name, while a failure is sent to the crash reporter.
 */
package app.lorrotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.response.ChallengesOverviewResponse
import api.response.MyChallengesResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import invite.InviteSharer
import kotlinx.coroutines.launch

class CasualViewModel(
    private val generalRepository: GeneralSectionRepository,
    private val deeplinkManager: InviteSharer,
    private val datastore: DatastoreHelper
) : ViewModel() {

    /**
     * Set only by loadCurrentUser during init, so it stays null if the datastore had no user then.
     */
    var currentUser: UserV4? = null
        private set

    val myChallengesResult = MutableLiveData<LoadResult<MyChallengesResponse>>()
    val allChallengesResult = MutableLiveData<LoadResult<ChallengesOverviewResponse>>()
    val shareLink = MutableLiveData<String>()
    val challengeJoinedData: MutableLiveData<Pair<String, String>> = MutableLiveData()
    val chosenChallenge = MutableLiveData<MyChallenge>()

    init {
        App.instance.component.inject(this)
        loadCurrentUser()
    }

    private fun logError(error: Throwable?) {
        if (error != null) {
            CrashReporter.report(error)
        }
    }

    /**
     * getAllChallenges only launches its load, so the id/name pair is emitted before the refreshed
     * list arrives.
     */
    private fun onChallengeJoined(challengeData: Pair<String, String>) {
        getAllChallenges()
        challengeJoinedData.value = challengeData
    }

    private fun loadCurrentUser() {
        currentUser = datastore.getCurrentUser()
    }

    /**
     * A null challenge is ignored, so nothing is saved or emitted.
     */
    fun challengeChosen(challenge: MyChallenge?) {
        if (challenge != null) {
            viewModelScope.launch {
                // A null challengeId is stored as an empty string, and chosenChallenge is set only
                // after this call returns in the same coroutine.
                datastore.saveCurrentChallenge(
                    challenge.challengeId ?: "",
                    challenge.name,
                    challenge.challengeType,
                    challenge.competitionId,
                    challenge.leagueId,
                    challenge.organizerImageUrl,
                    challenge.groupsEnabled
                )
                chosenChallenge.value = challenge
            }
        }
    }

    fun getAllChallenges() {
        viewModelScope.launch {
            allChallengesResult.value = generalRepository.fetchAllChallenges()
        }
    }

    fun getMyChallenges() {
        viewModelScope.launch {
            myChallengesResult.value = generalRepository.fetchListOfMyChallenges()
        }
    }

    fun inviteFriendsClicked(challengeId: String) {
        viewModelScope.launch {
            // The user id may be null when no user was loaded, and postValue delivers the link
            // from whatever thread runs the callback.
            deeplinkManager.shareChallengeInvite(challengeId, currentUser?.userId) {
                shareLink.postValue(it)
            }
        }
    }

    fun leaveChallenge(challengeId: String, challengeName: String, managerId: String) {
        viewModelScope.launch {
            when (val result = generalRepository.removeUserFromLeague(
                challengeId, managerId,
            )) {
                is Success -> {
                    // The pair is emitted only on Success, never after an ErrorResult.
                    onChallengeJoined(Pair(challengeId, challengeName))
                }

                is ErrorResult -> {
                    // A null error is dropped by logError without reporting.
                    logError(result.error)
                }
            }
        }
    }
}
