/*
 * Holds the screen's ScreenData and loads the challenge overview from ChallengeSectionRepository.
 * It publishes the LoadResult through result for the fragment to render.
 */
package app.challenge.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeOverviewResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch
import javax.inject.Inject

class ChallengeOverviewViewModel : ViewModel() {

    @Inject
    lateinit var challengeSectionRepository: ChallengeSectionRepository

    val result = MutableLiveData<LoadResult<ChallengeOverviewResponse>>()
    var screenData: ScreenData? = null

    init {
        // Dependencies are injected on construction, before loadData can use the repository.
        App.instance.component.inject(this)
    }

    fun loadData() {
        // No load starts without a challengeId, and result then stays unset.
        val challengeId = screenData?.challengeId ?: return
        viewModelScope.launch {
            result.value = challengeSectionRepository.getChallengeOverview(challengeId)
        }
    }
}
