/*
 * Sends accept or decline requests for a player sale offer to the repository and posts each
 * outcome to offerResult. Callers fill screenData, selectedClub and, for manager offers, offerItem
 * first. Every action reads them when it is called and does nothing while screenData is null.
 * Requests run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package app.ui.sellplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.PlaceBidResponse
import app.util.LoadResult
import app.model.PlayerData
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch

class SellPlayerViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val datastore: DatastoreHelper
) : ViewModel() {
    var screenData: ScreenData? = null
    var offerItem: PlayerProfileOfferItem? = null
    var selectedClub: PlayerData? = null
    /**
     * All three actions share this one stream. It is written with value from viewModelScope, whose
     * main-thread dispatcher setValue requires.
     */
    val offerResult = MutableLiveData<LoadResult<PlaceBidResponse>>()
    fun acceptKickbaseOffer() {
        screenData?.let { it ->
            viewModelScope.launch {
                // A missing league or club id becomes an empty string rather than skipping the
                // call.
                val result = ixteLorRepository.acceptKickbaseOffer(
                    it.leagueId.orEmpty(),
                    selectedClub?.id.orEmpty()
                )
                offerResult.value = result
            }
        }
    }

    fun acceptManagerOffer() {
        screenData?.let { it ->
            viewModelScope.launch {
                val result = ixteLorRepository.acceptManagerOffer(
                    it.leagueId.orEmpty(),
                    selectedClub?.id.orEmpty(),
                    offerItem?.offerId.orEmpty()
                )
                offerResult.value = result
            }
        }
    }

    fun declineManagerOffer() {
        screenData?.let { it ->
            viewModelScope.launch {
                val result = ixteLorRepository.declineManagerOffer(
                    it.leagueId.orEmpty(),
                    selectedClub?.id.orEmpty(),
                    offerItem?.offerId.orEmpty()
                )
                offerResult.value = result
            }
        }
    }

    /**
     * Returns true when no user is stored and userId is non-null, and false when both are null.
     */
    fun isNotCurrentUser(userId: String?): Boolean {
        return userId != datastore.currentUser?.userId
    }
}
