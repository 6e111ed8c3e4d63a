/*
 * Reads the current challenge and its league once at creation, loads the favourite count, then
 * runs the first search. updateQuery trims the text and searches again. Every result, selection
 * change or favourite toggle goes through publish, which sets both the plain list and a state that
 * pairs the list with the favourite count at that moment. searchJob ensures that only the newest
 * query can publish network results.
 */
package com.jalnetix.bundesliga.modules.main.challenge.table.search.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.main.challenge.table.search.model.SearchItem
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Snapshot of the results plus the favourite count taken at publish time.
 */
class TableSearchState(val items: List<SearchItem>, val favoriteManagersCount: Int)

/** Searches the managers of the open challenge by name (from three characters on) and adds or removes favourites. */
class TableSearchViewModel : ViewModel() {
    @Inject
    lateinit var repository: ChallengeSectionRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    val searchResults = MutableLiveData<List<SearchItem>>()
    val searchState = MutableLiveData<TableSearchState>()
    val favoriteCount = MutableLiveData<Int>()
    val championship = MutableLiveData<LeagueData>()
    var matchDay = 0
        private set
    private var challengeId: String? = null
    private var query = ""
    /**
     * Kept so that a newer query cancels the request still running, and a slow older response
     * cannot overwrite newer results.
     */
    private var searchJob: Job? = null

    init {
        App.instance.component.inject(this)
        viewModelScope.launch {
            val challenge = datastore.getCurrentChallengeFlow().first()
            challengeId = challenge.challengeId?.takeIf { it.isNotEmpty() }
            championship.value = LeagueStore.getLeague(challenge.leagueId)
            // Until this read finishes, challengeId is null and search() returns early, but query
            // still stores the text. The search() call below then runs it.
            val id = challengeId ?: return@launch
            (repository.getFavoriteManagers(id, 0) as? Success)?.let { favoriteCount.value = it.data.rankedManagers?.size ?: 0 }
            search()
        }
    }

    fun setMatchDay(day: Int) { matchDay = day }

    fun updateQuery(text: String) {
        query = text.trim()
        search()
    }

    private fun search() {
        val id = challengeId ?: return
        searchJob?.cancel()
        // Cancelling first also stops a pending longer query. For example, going from "mül" back
        // to "mü" publishes an empty list, and the "mül" result never arrives.
        if (query.length < 3) return publish(emptyList())
        searchJob = viewModelScope.launch {
            // A failed request gives an empty list, the same as no matches.
            val found = (repository.searchManager(id, query, 0, 25) as? Success)?.data?.managers.orEmpty()
            // A null isFavorite from the server counts as not favourite.
            publish(found.map { SearchItem(it.managerId, it.managerName, it.placement, it.points, it.isFavorite == true) })
        }
    }

    fun selectItem(item: SearchItem) {
        // Only rows whose managerId equals the tapped one are marked. All others lose their mark.
        publish(searchResults.value.orEmpty().map { it.copy(isSelected = it.managerId == item.managerId) })
    }

    fun toggleFavorite(item: SearchItem) {
        val managerId = item.managerId ?: return
        viewModelScope.launch {
            // Which call is made depends on the item's isFavorite as the tapped row had it.
            val result = if (item.isFavorite) repository.removeManagerFromFavorites(managerId) else repository.addManagerToFavorites(managerId)
            if (result !is Success) return@launch
            // Runs only after success. For example, a count of 5 and adding a manager gives 6. The
            // count is set before publish, so the new state carries it.
            favoriteCount.value = (favoriteCount.value ?: 0) + if (item.isFavorite) -1 else 1
            // Flips only the matching row in the current list. All other rows are copied
            // unchanged.
            publish(searchResults.value.orEmpty().map { if (it.managerId == managerId) it.copy(isFavorite = !item.isFavorite) else it })
        }
    }

    private fun publish(items: List<SearchItem>) {
        searchResults.value = items
        searchState.value = TableSearchState(items, favoriteCount.value ?: 0)
    }
}
