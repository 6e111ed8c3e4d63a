/*
 * Loads recommended challenges for onboarding: each loadRecommendedChallenges call fetches from
 * the repository in viewModelScope and publishes the LoadResult to recommendedChallenges.
 */
package ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import app.util.LoadResult
import kotlinx.coroutines.launch
import api.response.RecommendedChallengesResponse

class ChallengeOnboardingViewModel(
    private val repository: ChallengeSectionRepository
) : ViewModel() {

    val recommendedChallenges = MutableLiveData<LoadResult<RecommendedChallengesResponse>>()

    init {
        App.instance.component.inject(this)
    }

    fun loadRecommendedChallenges() {
        viewModelScope.launch {
            val result = repository.getRecommendedChallenges()
            // This is assigned on viewModelScope's main dispatcher; if the ViewModel is cleared
            // first, the coroutine is cancelled and no value is set.
            recommendedChallenges.value = result
        }
    }
}
