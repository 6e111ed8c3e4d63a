/*
 * Backs one challenge's profile: the caller sets challengeId, then loadChallengeData fetches
 * details and joinChallenge either joins on the server or hands locally supplied players or teams
 * to observers. Results flow out through four LiveData fields, and player or team lists must be
 * set before joinChallenge for the local path to apply.
 */
package app.lorrotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.request.BelveTroRequest
import api.response.ChallengeProfileResponse
import api.response.JoinChallengeResponse
import api.response.UserV4
import app.challenge.lineup.ChallengeSectionRepository
import app.util.LoadResult
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.RendaNiaChallengePlayer
import com.jalnetix.bundesliga.data.model.RendaNiaChallengeData
import com.jalnetix.bundesliga.data.model.VersusChallengeData
import com.jalnetix.bundesliga.data.model.VersusChallengeTeam
import kotlinx.coroutines.launch

class ChallengesProfileViewModel(
    private val repository: ChallengeSectionRepository,
    private val datastore: DatastoreHelper,
) : ViewModel() {

    val challengeDataLiveData = MutableLiveData<LoadResult<ChallengeProfileResponse>>()
    val joinResultLiveData = MutableLiveData<LoadResult<JoinChallengeResponse>>()
    val rendaNiaChallengeDataLiveData: MutableLiveData<RendaNiaChallengeData> = MutableLiveData()
    val versusChallengeDataLiveData: MutableLiveData<VersusChallengeData> = MutableLiveData()
    private var currentUser: UserV4? = null
    /**
     * Must be set before loading or joining; while it is null both methods return without doing
     * anything.
     */
    var challengeId: String? = null

    // players or teams kept locally for "fixed" and "versus" challenges
    private var rendaNiaChallenges: ArrayList<RendaNiaChallengePlayer>? = null
    private var versusTeams: ArrayList<VersusChallengeTeam>? = null


    var teamFilter = ""
    var seasonFilter = ""
    var statusFilter = ""

    init {
        App.instance.component.inject(this)

        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        currentUser = datastore.getCurrentUser()
    }

    fun loadChallengeData() {
        challengeId?.let { id ->
            viewModelScope.launch {
                challengeDataLiveData.value = repository.getChallengeData(id)
            }
        }
    }

    fun joinChallenge() {
        // locally stored players or teams take precedence; otherwise the join is sent to the server
        challengeId?.let { id ->
            if (!rendaNiaChallenges.isNullOrEmpty()) {
                rendaNiaChallenges?.let {
                    rendaNiaChallengeDataLiveData.value = RendaNiaChallengeData(it)
                }
            } else if (!versusTeams.isNullOrEmpty()) {
                versusTeams?.let {
                    versusChallengeDataLiveData.value = VersusChallengeData(it)
                }
            } else {
                viewModelScope.launch {
                    // The repository's LoadResult replaces joinResultLiveData's value; the request
                    // carries only a null argument.
                    joinResultLiveData.value = repository.joinChallenge(
                        challengeId = id,
                        request = BelveTroRequest(null)
                    )
                }
            }
        }
    }

    fun setRendaNiaChallenges(playersList: List<RendaNiaChallengePlayer>?) {
        // A null or empty list is ignored rather than clearing, so once players are stored they
        // stay until another non-empty list replaces them.
        if (playersList != null && playersList.isNotEmpty()) {
            // Elements are copied into a fresh ArrayList, so later changes to the caller's list do
            // not reach the stored one.
            rendaNiaChallenges = ArrayList()
            rendaNiaChallenges?.addAll(playersList)
        }
    }

    fun setVersusTeams(teams: List<VersusChallengeTeam>?) {
        // Same rule as for players: null or empty input keeps any earlier teams.
        if (teams != null && teams.isNotEmpty()) {
            versusTeams = ArrayList()
            versusTeams?.addAll(teams)
        }
    }
}
