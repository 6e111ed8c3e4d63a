package belvetro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.request.BelveTroRequest
import api.response.JoinChallengeResponse
import app.activity2.LoadResult
import app.challenge.lineup2.ChallengeSectionRepository
import kotlinx.coroutines.launch

class BelveTroViewModel(
    private val challengeRepository: ChallengeSectionRepository
) : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    var challengeCode: String? = null
    var inviteCode: String? = null
    /**
     * Sends a join request only when challengeId is non-blank and at least one code is non-blank.
     * Otherwise nothing happens and joinResult keeps its previous value.
     */
    fun joinChallenge() {
        val id = challengeId
        if(id != null && id.isNotBlank()) {
            // A challenge code takes precedence over an invitation code
            val req = challengeCode?.takeIf { it.isNotBlank() }?.let {
                BelveTroRequest(
                    challengeCode = it
                )
            } ?: inviteCode?.takeIf { it.isNotBlank() }?.let {
                BelveTroRequest(
                    invitationCode = it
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
