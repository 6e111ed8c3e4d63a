/*
 * Loads recommended leagues for onboarding: each loadRecommendedLeagues call fetches from
 * IxteLorRepository in viewModelScope and publishes the LoadResult to recommendedLeagues.
 */
package ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import app.util.LoadResult
import kotlinx.coroutines.launch
import app.ixtelor.repository.IxteLorRepository
import api.response.RecommendedLeaguesResponse

class ManagerOnboardingViewModel(
    private val repository: IxteLorRepository
) : ViewModel() {

    val recommendedLeagues = MutableLiveData<LoadResult<RecommendedLeaguesResponse>>()

    init {
        App.instance.component.inject(this)
    }

    /**
     * Calls are not deduplicated; when they overlap, whichever fetch finishes last sets the value.
     */
    fun loadRecommendedLeagues() {
        viewModelScope.launch {
            val result = repository.getRecommendedLeagues()
            recommendedLeagues.value = result
        }
    }
}
