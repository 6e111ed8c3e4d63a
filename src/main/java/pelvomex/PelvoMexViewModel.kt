/*
 * Holds the league panel's state for the fragment and loads the user's leagues on the IO
 * dispatcher. loadMyLeagues reads the user once from the data store and assigns currentUser before
 * posting the fetched result. leagueCounts is written by the fragment and read by
 * hasReachedLeagueLimit.
 */
package pelvomex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.MyLeaguesResponse
import api.response.UserV4
import app.util.LoadResult
import app.util.intOrZero
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PelvoMexViewModel(val repository: GeneralSectionRepository, val dataStore: DatastoreHelper) : ViewModel() {

    /**
     * Updated with postValue because the loads run off the main thread.
     */
    val leaguesLiveData = MutableLiveData<LoadResult<MyLeaguesResponse>>()
    var leagueId: String = ""
    var currentUser: UserV4? = null
    var leagueCounts: Pair<Int, Int>? = null

    fun loadMyLeagues() {
        viewModelScope.launch(Dispatchers.IO) {
            currentUser = dataStore.getUserFlow().first()
            leaguesLiveData.postValue(repository.fetchListOfMyLeagues())
        }
    }

    fun removeSelectedLeague() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.removeLeagueData()
        }
    }

    fun hasReachedLeagueLimit(): Boolean {
        // True only when the count equals the limit and the stored user is absent or amateur; for
        // example, (5, 5) with an amateur gives true, and with a non-amateur gives false.
        return leagueCounts?.first.intOrZero() == leagueCounts?.second.intOrZero()
                && dataStore.getCurrentUser().let { it == null || it.isAmateur() }
    }

}
