/*
 * Loads a league's overview for the profile screen and lets the current user leave that league,
 * posting each result to its own LiveData. Both operations run on the IO dispatcher, so results
 * are posted rather than set. loadLeagueProfile also caches the current user from the datastore.
 * leaveLeague reads that cached user, so it expects the profile load to have run first.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import app.util.Success
import api.response.EmptyResponse
import api.response.LeagueOverviewResponse
import api.response.UserV4
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch

class LeagueProfileViewModel : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var repository: GameRepository
    @Inject
    lateinit var datastore: DatastoreHelper
    @Inject
    lateinit var generalSectionRepository: GeneralSectionRepository
    var league: LeagueData? = null
    var leagueProfile: LeagueOverviewResponse? = null
    var currentUser: UserV4? = null

    val profileLiveData = MutableLiveData<LoadResult<LeagueOverviewResponse>>()
    val leaveLiveData = MutableLiveData<LoadResult<EmptyResponse>>()

    fun loadLeagueProfile() {
        league?.let { league ->
            viewModelScope.launch(Dispatchers.IO) {
                currentUser = datastore.currentUser
                val response = repository.getFenteRoData(league.leagueId, true)
                profileLiveData.postValue(response)
            }
        }
    }

    fun leaveLeague() {
        league?.let { league ->
            viewModelScope.launch(Dispatchers.IO) {
                // If currentUser is still null, the user id falls back to an empty string.
                val response = generalSectionRepository.removeUserFromLeague(league.leagueId, currentUser?.userId.orEmpty())
                // Stored league data is cleared only after a successful removal. The result is
                // posted whether or not it succeeded.
                if (response is Success) {
                    datastore.removeLeagueData()
                }
                leaveLiveData.postValue(response)
            }
        }
    }
}
