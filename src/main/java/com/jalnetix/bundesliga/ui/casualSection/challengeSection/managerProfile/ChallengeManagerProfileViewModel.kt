/*
 * Backs a challenge manager profile screen. The caller sets screenData and the favorite and
 * restricted flags, then asks for loads or toggles. Each repository call runs in viewModelScope
 * and posts its result to a LiveData that the UI reads through the getters.
 */
package com.jalnetix.bundesliga.ui.casualSection.challengeSection.managerProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import app.challenge.lineup.ChallengeSectionRepository
import app.enums.FeatureFlag2
import api.response.ChallengeManagerProfileResponse
import api.response.EmptyResponse
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChallengeManagerProfileViewModel : ViewModel() {

    /**
     * Injection runs at construction, so the lateinit fields are set before any method uses them.
     */
    init { App.instance.component.inject(this) }

    @Inject
    lateinit var datastore: DatastoreHelper
    @Inject
    lateinit var challengeSectionRepository: ChallengeSectionRepository

    private var challengeLiveData = MutableLiveData<LoadResult<ChallengeManagerProfileResponse>>()
    /**
     * Holds the manager id, whether the request was an add (true) or a remove (false), and the
     * repository result.
     */
    private val favoriteStatusLiveData = MutableLiveData<Triple<String?, Boolean, LoadResult<EmptyResponse>>>()
    var screenData: ScreenData? = null
    private var favorite = false
    private var managerRestricted = false

    fun setFavorite(value: Boolean) { favorite = value }

    fun setManagerRestricted(value: Boolean) { managerRestricted = value }

    private fun addPlayerToFavorites() {
        viewModelScope.launch {
            favoriteStatusLiveData.value =
                Triple(screenData?.managerId, true, challengeSectionRepository.addManagerToFavorites(screenData?.managerId.orEmpty()))
        }
    }

    private fun removeManagerFromFavorites() {
        viewModelScope.launch {
            favoriteStatusLiveData.value =
                Triple(screenData?.managerId, false, challengeSectionRepository.removeManagerFromFavorites(screenData?.managerId.orEmpty()))
        }
    }

    /**
     * The favorite flag is not changed here, so the caller must update it through setFavorite
     * after each result.
     */
    fun toggleFavorite() {
        if (favorite) removeManagerFromFavorites() else addPlayerToFavorites()
    }

    fun getChallengeLiveData() = challengeLiveData

    fun getFavoriteStatusLiveData() = favoriteStatusLiveData

    /**
     * Does nothing while screenData is null. The non-null value is captured when the coroutine is
     * launched.
     */
    fun getDataFromBackend() {
        screenData?.let { screenData ->
            viewModelScope.launch {
                challengeLiveData.value =
                    challengeSectionRepository.getChallengeManagerProfile(screenData.challengeId.orEmpty(), screenData.managerId.orEmpty())
            }
        }
    }

    /**
     * Since && binds tighter than ||, editing is allowed when unrestricted, for your own manager
     * with the own-manager permission, or with the all-managers permission. A null user passes
     * only when unrestricted.
     */
    fun canEditManager(managerId: String?): Boolean {
        val user = datastore.currentUser
        return !managerRestricted ||
                managerId == user?.userId && user?.hasPermission(FeatureFlag2.TEAM_CENTER_OWN_MANAGER) == true ||
                user?.hasPermission(FeatureFlag2.TEAM_CENTER_ALL_MANAGERS) == true

    }
}
