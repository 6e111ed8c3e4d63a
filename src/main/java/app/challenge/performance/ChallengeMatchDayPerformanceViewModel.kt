/*
 * Fetches one challenge match day's performance and hands the outcome to observers through result.
 * The repository is injected in init, so it is set before any method runs; callers set screenData
 * first, since getDataFromBackend does nothing while it is null.
 */
package app.challenge.performance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeMatchDayPerformanceResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChallengeMatchDayPerformanceViewModel : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    @Inject lateinit var challengeSectionRepository: ChallengeSectionRepository

    var screenData: ScreenData? = null

    var matchDayId: String? = null

    val result: MutableLiveData<LoadResult<ChallengeMatchDayPerformanceResponse>> = MutableLiveData()

    fun getDataFromBackend() {
        screenData?.let {
            viewModelScope.launch {
                // A null challengeId is sent as an empty string.
                result.value = challengeSectionRepository.getChallengeMatchDayPerformance(it.challengeId.orEmpty(), it.selectedDay)
            }
        }
    }
}
