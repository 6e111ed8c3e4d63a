/*
 * Holds the search screen's state and loads data through two injected repositories. Each
 * LoadResult is published through read-only LiveData views of private mutable fields.
 * searchPlayers pages through results using offset and pageSize, and resetOffset cancels the
 * running search and restarts paging. getScoutPlayersList loads the scout list, and
 * clearAllScoutList clears it, then reloads on success. The scout calls do nothing while scoutId
 * is null.
 */
package app.search.players

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ixtelor.repository.IxteLorRepository
import api.response.CompetitionSearchResponse
import api.response.EmptyResponse
import api.response.ScoutPlayersListResponse
import app.util.LoadResult
import app.util.Success

class SearchPlayersViewModel : ViewModel() {
    var seasonId: String? = null
    var scoutId: String? = null
    private var offset: Int = 0
    private val pageSize: Int = 25
    private var searchJob: Job? = null
    var isLoading = false

    private val mutableSearchResults = MutableLiveData<LoadResult<CompetitionSearchResponse>>()
    private val mutableScoutList = MutableLiveData<LoadResult<ScoutPlayersListResponse>>()
    private val mutableClearAllResult = MutableLiveData<LoadResult<EmptyResponse>>()

    val searchResults: LiveData<LoadResult<CompetitionSearchResponse>> get() = mutableSearchResults
    val scoutList: LiveData<LoadResult<ScoutPlayersListResponse>> get() = mutableScoutList
    val clearAllResult: LiveData<LoadResult<EmptyResponse>> get() = mutableClearAllResult

    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    @Inject
    lateinit var generalSectionRepository: GeneralSectionRepository

    init {
        // Repositories are injected here, so they are set before any load is launched.
        App.instance.component.inject(this)
    }

    fun clearAllScoutList() {
        viewModelScope.launch {
            val scoutId = scoutId ?: return@launch
            val result = ixteLorRepository.clearAllScoutPlayersList(scoutId)
            mutableClearAllResult.value = result
            // Only a Success triggers a reload, so scoutList observers then receive the list as it
            // stands after clearing.
            if (result is Success) { getScoutPlayersList() }
        }
    }

    fun getScoutPlayersList() {
        viewModelScope.launch {
            val scoutId = scoutId ?: return@launch
            val result = ixteLorRepository.getAllScoutPlayers(scoutId)
            mutableScoutList.value = result
        }
    }

    fun searchPlayers(query: String) {
        searchJob = viewModelScope.launch {
            isLoading = true
            val result = generalSectionRepository.getSearchResult(seasonId.orEmpty(), scoutId.orEmpty(), query, offset, pageSize)
            mutableSearchResults.value = result
            // The offset moves forward after each posted result: successive calls request offsets
            // 0, 25 and 50 until resetOffset sets it back to 0.
            offset += pageSize
        }
    }

    fun resetOffset() {
        searchJob?.cancel()
        offset = 0
    }
}
