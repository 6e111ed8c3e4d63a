/*
 * Loads the ranking for the challenge and day stored in screenData and publishes it through
 * rankingLiveData, which the fragment observes. The repository is injected in init through the app
 * component. screenData must be set before fetchRanking is called.
 */
package app.ranking.matchday

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeMatchDayRankingResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch

class MatchDayRankingViewModel : ViewModel() {
    val rankingLiveData: MutableLiveData<LoadResult<ChallengeMatchDayRankingResponse>> =
        MutableLiveData()

    var screenData: ScreenData? = null
    /**
     * Filled by the App component injection in init, before any fetch can run.
     */
    lateinit var challengeSectionRepository: ChallengeSectionRepository

    init {
        App.instance.component.inject(this)
    }

    fun fetchRanking() {
        // A null screenData skips the fetch, and a null challengeId is sent as an empty string.
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared
        // and sets the LiveData value on the main thread.
        screenData?.let { screenData ->
            viewModelScope.launch {
                val result = challengeSectionRepository.getChallengeMatchDayRanking(
                    screenData.challengeId.orEmpty(),
                    screenData.selectedDay
                )
                rankingLiveData.value = result
            }
        }
    }
}
