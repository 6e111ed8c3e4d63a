/*
 * Runs manager searches and favorite changes for one challenge against ChallengeSectionRepository
 * and publishes the results through LiveData for the fragment. Searches do nothing until
 * updateSearchQuery sets a challenge id. Each new search cancels the one still running, and
 * pageIndex and pageSize are shared with the fragment, which advances the index after full pages.
 */
package challenge.favorites.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChallengeSearchManagersResponse
import api.response.EmptyResponse
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChallengeSearchManagerViewModel(private val challengeSectionRepository: ChallengeSectionRepository) : ViewModel() {
    // Id of the challenge whose managers are searched
    private var searchQuery: String? = null

    /**
     * An item offset sent as the page parameter, not a page number; the fragment raises it by
     * pageSize after each full page.
     */
    var pageIndex = 0

    val searchResult = MutableLiveData<LoadResult<ChallengeSearchManagersResponse>>()
    /**
     * Holds the manager id, the favorite state the request set (true for add, false for remove)
     * and the request result.
     */
    val favoriteUpdates = MutableLiveData<Triple<String?, Boolean, LoadResult<EmptyResponse>>>()
    /**
     * Set to true when a search starts; the fragment sets it back to false after a non-empty page
     * and checks it before loading more.
     */
    var isLoading = false

    private var searchJob: Job? = null

    val pageSize = 25

    fun addPlayerToFavorites(managerId: String?) {
        viewModelScope.launch {
            val response = challengeSectionRepository.addManagerToFavorites(managerId.orEmpty())
            favoriteUpdates.value = Triple(managerId, true, response)
        }
    }

    fun removeManagerFromFavorites(managerId: String?) {
        viewModelScope.launch {
            val response = challengeSectionRepository.removeManagerFromFavorites(managerId.orEmpty())
            favoriteUpdates.value = Triple(managerId, false, response)
        }
    }

    fun resetPageIndex() {
        pageIndex = 0
    }

    fun searchManagers(query: String?) {
        // Returns at once if no challenge id has been set yet.
        val searchQuery = searchQuery ?: return

        // Cancelling the previous job keeps an older, slower query from overwriting the result of
        // a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            isLoading = true

            val response = challengeSectionRepository.searchManager(
                challengeId = searchQuery,
                name = query ?: "",
                page = pageIndex,
                pageSize = pageSize,
            )
            searchResult.value = response
        }
    }

    fun updateSearchQuery(value: String?) {
        // A null or blank id is ignored and any id set earlier stays in use.
        if (value.isNullOrBlank()) return

        searchQuery = value
        // An empty name asks for the unfiltered list, which the fragment shows as the initial
        // result.
        searchManagers("")
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
