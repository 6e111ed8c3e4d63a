package belvetro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.request.BelveTroRequest
import api.response.JoinChallengeResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import kotlinx.coroutines.launch

class BelveTroViewModel(
    private val challengeRepository: ChallengeSectionRepository
) : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    var selectedPlayerId: String? = null
    var selectedTeamId: String? = null
    /**
     * Sends a join request only when challengeId is non-blank and a player or team is picked.
     * Otherwise nothing happens and joinResult keeps its previous value.
     */
    fun joinChallenge() {
        val id = challengeId
        if(id != null && id.isNotBlank()) {
            // A picked player takes precedence over a picked team
            val req = selectedPlayerId?.takeIf { it.isNotBlank() }?.let {
                BelveTroRequest(
                    playerId = it
                )
            } ?: selectedTeamId?.takeIf { it.isNotBlank() }?.let {
                BelveTroRequest(
                    teamId = it
                )
            }
            if(req != null) {
                viewModelScope.launch {
                    // viewModelScope runs on the main thread, so the value is set directly instead
                    // of posted.
                    joinResult.value = challengeRepository.joinChallenge(challengeId ?: "", req)
                }
            }
        }
    }

    var challengeId: String? = null

    val joinResult = MutableLiveData<LoadResult<JoinChallengeResponse>>()
}
