/*
 * Loads one manager's page in the current challenge. After setManagerId, getDataFromBackend reads
 * the challenge id from the datastore, fetches the manager profile and then the challenge data,
 * and publishes both as one ManagerDetailsState. managerInfo keeps the manager for later calls.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.challenge.lineup.ChallengeSectionRepository
import app.model.ChallengeManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.PlayerItem
import javax.inject.Inject

/**
 * One complete snapshot for the screen; the image fields are null when the challenge data request
 * failed.
 */
class ManagerDetailsState(
    val managerInfo: ChallengeManager?,
    val placement: Long?,
    val points: Long?,
    val backgroundImageUrl: String?,
    val badgeUrl: String?,
    val bestMatchDays: ArrayList<BestMatchDay>?,
    val players: List<PlayerItem?>?
)

/** A manager's standing, match days and best players in the open championship challenge, with the challenge's images. */
class ManagerDetailsViewModel : ViewModel() {
    @Inject
    lateinit var repository: ChallengeSectionRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    val detailsState = MutableLiveData<ManagerDetailsState>()
    var managerInfo: ChallengeManager? = null
        private set
    private var managerId: String? = null

    init {
        App.instance.component.inject(this)
    }

    fun setManagerId(id: String?) { managerId = id }

    fun getDataFromBackend() {
        // Nothing is loaded until a manager id is set.
        val id = managerId ?: return
        viewModelScope.launch {
            // An empty challenge id counts as no challenge id.
            val challengeId = datastore.getCurrentChallengeFlow().first().challengeId?.takeIf { it.isNotEmpty() } ?: return@launch
            // Without the profile, no state is published at all; the challenge data is optional.
            val profile = (repository.getChallengeManagerProfile(challengeId, id) as? Success)?.data ?: return@launch
            val challenge = (repository.getChallengeData(challengeId) as? Success)?.data
            managerInfo = profile.challengeManager
            // Missing match days stay null, while missing best players become an empty list.
            detailsState.value = ManagerDetailsState(
                profile.challengeManager, profile.placement, profile.points,
                challenge?.backgroundImageUrl, challenge?.titleImageUrl,
                profile.matchDays?.mapTo(ArrayList()) { BestMatchDay(it.points, it.status, it.day) },
                profile.bestPlayers.orEmpty().map { PlayerItem(it.id, it.name, it.points) }
            )
        }
    }
}
