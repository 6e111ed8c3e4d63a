/*
 * Exposes two LiveData results to the UI. One is the check of an invitation code through the game
 * repository, the other is a challenge profile. Each call starts a coroutine in viewModelScope, so
 * the work is cancelled when the ViewModel is cleared. When a call finishes, the repository's
 * LoadResult is written to its LiveData. Repeated calls can overlap, and the value that finishes
 * last wins.
 */
package ui.leagueinvite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import api.response.ChallengeProfileResponse
import api.response.ValidateInvitationCodeResponse
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import kotlinx.coroutines.launch

class LeagueInviteViewModel(
    private val repository: GameRepository,
    private val challengeSectionRepository: ChallengeSectionRepository
) : ViewModel() {

    val validationResult = MutableLiveData<LoadResult<ValidateInvitationCodeResponse>>()
    val challengeData = MutableLiveData<LoadResult<ChallengeProfileResponse>>()

    init {
        App.instance.component.inject(this)
    }

    fun loadChallengeData(id: String?) {
        // A null id loads nothing and leaves the earlier value in challengeData.
        id ?: return
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value can be set directly rather
            // than posted.
            challengeData.value =
                challengeSectionRepository.getChallengeData(id)
        }
    }

    fun validateInvitationCode(code: String) {
        viewModelScope.launch {
            validationResult.value = repository.validateInvitationCode(code)
        }
    }
}
