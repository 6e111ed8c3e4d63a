/*
 * Loads the current user's squad for the current league from the repository and publishes it as
 * TeamData; a failure is only reported, and the previous value stays in place.
 */
package teams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ManagerSquadResponse
import app.util.CrashReporter
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch
import preferences.read
import javax.inject.Inject

class TeamData(val team: ManagerSquadResponse)

/** The user's squad in the open league, from the IxteLor repository. */
class TeamViewModel : ViewModel() {
    @Inject
    lateinit var repository: IxteLorRepository
    private val datastore = App.instance.component.datastoreHelper()
    private val teamData = MutableLiveData<TeamData>()

    init {
        App.instance.component.inject(this)
    }

    fun getTeamData(): LiveData<TeamData> = teamData

    /**
     * The reload flag is ignored, and each call fetches again.
     */
    fun loadTeams(@Suppress("UNUSED_PARAMETER") reload: Boolean) {
        viewModelScope.launch {
            try {
                // With no current user stored, a null user ID goes to the repository.
                teamData.value = TeamData(repository.getManagerSquadDetails(datastore.getCurrentUser()?.userId, read(datastore.getCurrentLeagueId())))
            } catch (e: Throwable) {
                CrashReporter.e(e)
            }
        }
    }
}
