/*
 * Holds the LiveData for the full challenge overview; unlike the archive model, nothing loads on
 * creation, so the screen must call loadAllChallenges itself.
 */
package app.lorrotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.response.ChallengesOverviewResponse
import app.util.LoadResult
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch

class ChallengesExploreViewModel(
    private val repository: GeneralSectionRepository,
) : ViewModel() {

    val allChallenges = MutableLiveData<LoadResult<ChallengesOverviewResponse>>()
    /**
     * Plain flag with no logic here; callers set and read it themselves.
     */
    var dataLoaded: Boolean = false

    init {
        App.instance.component.inject(this)
    }

    fun loadAllChallenges() {
        viewModelScope.launch {
            allChallenges.value = repository.fetchAllChallenges()
        }
    }
}
