/*
 * Holds the state of a player profile screen. It loads the player for either a league or a
 * competition, depending on the navigation section in screenData, and toggles the player on a
 * league's scout list. screenData must be set first, because loadDataFromBackend and
 * scoutButtonClicked do nothing without it. Results go to LiveData for the screen to observe, and
 * scoutedIds is the local record of which leagues scout the player.
 */
package playerprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.EmptyResponse
import api.response.PlayerLeagueOwnerData
import api.response.PlayerResponse
import api.response.UserV4
import app.util.ErrorResult
import app.util.LoadResult
import app.competition.CompetitionSectionRepository
import app.enums.FeatureFlag2 as FeatureFlag
import app.enums.NavigationSection
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch

class PlayerProfileDetailsViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val competitionSectionRepository: CompetitionSectionRepository,
    private val datastore: DatastoreHelper
) : ViewModel() {

    var screenData: ScreenData? = null

    var leagues: ArrayList<PlayerLeagueOwnerData>? = null

    /**
     * Set only by loadDataFromBackend, so the permission check returns false before that call.
     */
    var currentUser: UserV4? = null
        private set
    var selectedPosition: Int? = null
    val leagueLiveData = MutableLiveData<LoadResult<PlayerResponse>>()
    val isScoutedLiveData = MutableLiveData<Boolean>()
    val scoutLiveData = MutableLiveData<LoadResult<EmptyResponse>>()
    val scoutResultLiveData = MutableLiveData<LoadResult<EmptyResponse>>()
    val scoutedIds = arrayListOf<String>()

    init {
        App.instance.component.inject(this)
    }

    fun loadDataFromBackend() {
        // Read before the coroutine starts, so the permission check is usable while the player
        // request is still running.
        currentUser = datastore.getCurrentUser()
        screenData?.let { screenData ->
            viewModelScope.launch {
                // Only the manager section uses the league-scoped repository, and it sends missing
                // ids as empty strings. Every other section queries by competition id.
                leagueLiveData.value = if (screenData.fromSection != NavigationSection.MANAGER.section) {
                    competitionSectionRepository.getPlayer(playerId = screenData.playerId, seasonId = screenData.competitionId)
                } else {
                    ixteLorRepository.getPlayer(
                        leagueId = screenData.leagueId ?: "",
                        playerId = screenData.playerId ?: ""
                    )
                }
            }
        }
    }

    fun hasMarketValuePermission(): Boolean {
        return currentUser?.hasPermission(
            FeatureFlag.MARKET_VALUE_HISTORY
        ) == true
    }

    fun isAmateur(): Boolean {
        // Reads the datastore on every call instead of the cached currentUser, so it answers even
        // before loading.
        return datastore.getCurrentUser()?.isAmateur() ?: false
    }

    fun scoutButtonClicked(leagueId: String? = null) {
        screenData?.let { screenData ->
            screenData.playerId?.let { playerId ->
                viewModelScope.launch {
                    // A null or blank argument falls back to the screen's own league. The property
                    // is read again inside the coroutine rather than taken from the captured
                    // value.
                    val targetLeagueId = if (leagueId.isNullOrBlank()) {
                        this@PlayerProfileDetailsViewModel.screenData?.leagueId
                    } else {
                        leagueId
                    }
                    if (targetLeagueId == null) {
                        return@launch
                    }
                    // The id list is updated up front and rolled back if the request fails
                    if (!scoutedIds.contains(targetLeagueId)) {
                        scoutedIds.add(targetLeagueId)
                        scoutLiveData.value = ixteLorRepository.addPlayerToScoutList(
                            leagueId = targetLeagueId, playerId = playerId
                        )
                        if (scoutLiveData.value is ErrorResult) {
                            scoutedIds.remove(targetLeagueId)
                        }
                    } else {
                        scoutedIds.remove(targetLeagueId)
                        scoutResultLiveData.value = ixteLorRepository.removePlayerFromScoutList(
                            leagueId = targetLeagueId, playerId = playerId
                        )
                        if (scoutResultLiveData.value is ErrorResult) {
                            scoutedIds.add(targetLeagueId)
                        }
                    }
                }
            }
        }
    }
}
