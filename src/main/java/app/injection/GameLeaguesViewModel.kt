/*
 * Exposes a leagues screen's data as LiveData: the current user from the datastore, competitions
 * from the repository, and league lists requested with the current filter, search text and offset.
 * Construction injects dependencies, then loads the user and competitions. Setting either query
 * reloads from offset 0, loadMoreLeagues requests later offsets, and the loading and canLoadMore
 * flags plus the single leaguesJob decide which requests run.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.enums.CompetitionType
import app.leagues.GameLeaguesList
import app.model.CompetitionConfiguration
import app.model.CompetitionData
import api.response.AllCompetitionsResponse
import api.response.GameLeaguesListResponse
import api.response.UserV4
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.game.GameRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GameLeaguesViewModel : ViewModel() {

    @Inject
    lateinit var repository: GameRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    var currentUser = MutableLiveData<UserV4?>()
        private set

    private val _leagues = MutableLiveData<GameLeaguesList?>()
    val leagues: LiveData<GameLeaguesList?> get() = _leagues
    /**
     * Refilled from App.instance.competitionConfigurations, keeping only entries whose
     * competitionType equals CompetitionType.Domestic.type.
     */
    val domesticCompetitions = ArrayList<CompetitionConfiguration>()

    private val _competitions = MutableLiveData<List<CompetitionData>>()
    val competitions: LiveData<List<CompetitionData>> get() = _competitions

    /**
     * Every assignment, even of unchanged text, starts a league load from offset 0.
     */
    var searchQuery : String = ""
        set(value) {
            field = value
            loadLeagues()
        }

    /**
     * Like searchQuery, each assignment reloads leagues from offset 0.
     */
    var filterQuery : String = ""
        set(value) {
            field = value
            loadLeagues()
        }

    // Cleared once a page comes back without leagues
    private var canLoadMore = true
    /**
     * True from request start until its result or error is handled; paging calls made meanwhile
     * are dropped, while a load from offset 0 replaces the running request.
     */
    private var loading = false
    private var leaguesJob: Job? = null
    init {
        // Injection must run before the loads below, because they read the lateinit repository and
        // datastore fields.
        App.instance.component.inject(this)
        loadCurrentUser()
        loadCompetitions()
    }

    private fun filterDomesticCompetitions() {
        domesticCompetitions.clear()
        domesticCompetitions
            .addAll(App.instance.competitionConfigurations
                .filter {
                    it.competitionType == CompetitionType.Domestic.type
                })
    }

    private fun loadCompetitions() {
        filterDomesticCompetitions()
        viewModelScope.launch {
            handleCompetitionsResult(repository.getCompetitions())
        }
    }

    private fun handleCompetitionsResult(result: LoadResult<AllCompetitionsResponse>) {
        when (result) {
            is Success -> _competitions.value = result.data.competitions
            is ErrorResult -> handleError(result.error)
        }
    }

    /**
     * Example: while a request runs, loadLeagues(20) returns at once, but loadLeagues(0) cancels
     * that job and starts a fresh one. canLoadMore is set back to true on every call, before this
     * check.
     */
    fun loadLeagues(start: Int = 0) {
        canLoadMore = true
        if (loading && start != 0) {
            return
        }
        leaguesJob?.cancel()
        leaguesJob = viewModelScope.launch {
            loading = true
            val result = repository.getLeaguesList(filterQuery, searchQuery, start)
            // A cancelled job that still gets a result skips handling it, so a replaced request
            // cannot overwrite newer leagues.
            if (isActive) {
                handleLeaguesResult(result)
            }
        }
    }

    fun loadMoreLeagues(start: Int) {
        if(canLoadMore) {
            loadLeagues(start)
        }
    }

    private fun handleLeaguesResult(result: LoadResult<GameLeaguesListResponse>) {
        when (result) {
            is Success -> handleLeaguesResponse(result.data)
            is ErrorResult -> handleError(result.error)
        }
    }

    private fun handleLeaguesResponse(response: GameLeaguesListResponse) {
        val gameStatus = GameLeaguesList(
            response.leaguesList,
            response.recommendedLeaguesList
        )
        // Each response, later pages included, replaces the whole value instead of appending to
        // it.
        _leagues.value = gameStatus
        loading = false
        // A null or empty list clears canLoadMore, so loadMoreLeagues ignores calls until the next
        // loadLeagues sets it again.
        if (gameStatus?.allLeaguesList.isNullOrEmpty())
            canLoadMore = false
    }

    private fun handleError(error: Throwable?) {
        // Resetting loading here keeps later paging calls from being dropped after a failure.
        loading = false
        error?.let {
            CrashReporter.e(it)
        }
    }

    private fun loadCurrentUser() {
        currentUser.value = datastore.currentUser
    }

    fun isNewUser() : Boolean{
        // False when there is no user or its flag is not true.
        return currentUser.value?.isNewUser == true
    }
}
