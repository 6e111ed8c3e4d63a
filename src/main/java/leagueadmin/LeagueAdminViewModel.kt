/*
 * Keeps the league being edited in league and sends each change through save, which fills every
 * field it does not change from the current league. onResume then rereads the user's leagues, the
 * quick stats and the user's league data as three separate requests. A confirmable action takes
 * two steps: a pending value is stored, the view opens a dialog, and the answer uses or clears
 * that value. Calls that reach the view do nothing until setView.
 */
package leagueadmin

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.CrashReporter
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.data.model.entities_requests.LeagueSettingsChangeRequest
import com.jalnetix.bundesliga.data.model.entities_requests.ResetLeagueRequest
import com.jalnetix.bundesliga.data.model.entities_requests.ResetTeamsRequest
import com.jalnetix.bundesliga.data.model.entities_responses.GetLeagueQuickStatsResponse
import com.jalnetix.bundesliga.di.api.LeagueApiService
import com.kbeanie.multipicker.api.entity.ChosenImage
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.jalnetix.bundesliga.ui.manageUsers.ManageUsersConstants.ManageUsersUsage
import retrofit2.Retrofit

/**
 * The older league settings: the league is read from the user's leagues, and each change is sent whole
 * through the league service's settings call and read back. Turning the club limit on or off is asked first.
 */
class LeagueAdminViewModel : ViewModel() {
    /**
     * Created on first use from the app component's Retrofit.
     */
    private val api by lazy { App.instance.component.get(Retrofit::class.java).create(LeagueApiService::class.java) }
    /**
     * Holds every request started through load, so onCleared cancels them all together.
     */
    private val disposables = CompositeDisposable()
    private val league = MutableLiveData<LeagueData?>()
    private val settings = MutableLiveData<LeagueData?>()
    private val quickStats = MutableLiveData<GetLeagueQuickStatsResponse?>()
    private val leagueMe = MutableLiveData<GetLeagueMeResponse?>()
    private val clubLimitEvent = MutableLiveData<ClubLimitEvent?>()
    private val navigationEvent = MutableLiveData<NavigationEvent?>()
    private var view: LeagueAdminView? = null
    /**
     * The default cap for save. Only setPlayerCapLimit changes it; the league reloads do not.
     */
    private var playerCapLimit: Int? = null
    private var maxPlayersFromSameTeam: Int? = null
    /**
     * The cap waiting for the user's answer to the activation or deactivation dialog.
     */
    private var pendingCap: Int? = null
    /**
     * True for a teams reset, false for a full league reset, and null when no reset is pending.
     */
    private var pendingReset: Boolean? = null
    var isAdmin = false
        private set

    fun setView(view: LeagueAdminView) { this.view = view }
    fun leagueLiveData(): LiveData<LeagueData?> = league
    fun leagueSettingsLiveData(): LiveData<LeagueData?> = settings
    fun quickStatsLiveData(): LiveData<GetLeagueQuickStatsResponse?> = quickStats
    fun leagueMeLiveData(): LiveData<GetLeagueMeResponse?> = leagueMe
    fun clubLimitEventLiveData(): LiveData<ClubLimitEvent?> = clubLimitEvent
    fun navigationEventLiveData(): LiveData<NavigationEvent?> = navigationEvent

    fun setLeague(league: LeagueData?) { this.league.value = league }
    fun setAdminFlag(flag: Boolean) { isAdmin = flag }
    fun setMaxPlayersFromSameTeam(value: Int?) { maxPlayersFromSameTeam = value }
    fun setPlayerCapLimit(value: Int?) { playerCapLimit = value }

    /** A new cap is saved; switching the cap on or off from the saved one asks first. */
    fun setSelectedPlayerCapLimit(value: Int?) {
        // Compares the new value with the cap of the league as last loaded. For example, saved
        // null and value 5 stores 5 and asks for activation. Saved 5 and value 8 saves 8 at once.
        // Saved 5 and value null asks for deactivation. An equal value does nothing and keeps any
        // earlier pending cap.
        val saved = league.value?.playerCapLimit
        if (value == saved) return
        pendingCap = value
        when {
            saved == null -> clubLimitEvent.value = ClubLimitEvent.ACTIVATION
            value == null -> clubLimitEvent.value = ClubLimitEvent.DEACTIVATION
            else -> save(cap = value)
        }
    }

    fun setClubLimitFrom(value: Int) = setSelectedPlayerCapLimit(value)
    fun setClubLimitTo(value: Int) = setSelectedPlayerCapLimit(value)
    /**
     * A checked switch saves the pending cap and an unchecked switch saves no cap. The pending cap
     * is not cleared here.
     */
    fun onSwitchChanged(checked: Boolean) = save(cap = if (checked) pendingCap else null)
    fun onDialogDismissed() { pendingCap = null }

    fun onResume() {
        val id = league.value?.leagueId ?: return
        // The league is found again by its id among the user's leagues. If it is missing, neither
        // league nor settings changes.
        load(api.getLeagues()) { r -> r.leagues?.firstOrNull { it.leagueId == id }?.let { league.value = it; settings.value = it } }
        load(api.getQuickStats(id)) { quickStats.value = it }
        load(api.getMyLeagues(id)) { leagueMe.value = it }
    }

    fun onPublicChanged(isPublic: Boolean) {
        // A null loaded flag differs from both true and false, so in that case either value is
        // saved.
        if (isPublic != league.value?.isPub) save(isPublic = isPublic)
    }

    /** [isEnabled] is the bonus money as it was: toggling it disables what was on. */
    fun onBonusMoneyToggled(isEnabled: Boolean) = save(bonusDisabled = isEnabled)
    fun onChangeNameClicked() { view?.showNameEditor(league.value?.name) }
    fun onNameEntered(name: String) = save(name = name)

    fun onManageUsersClicked(leagueId: String) { view?.openManageUsers(league.value, ManageUsersUsage.EDIT_DELETE_USER.usage, leagueId) }
    fun onUnlockMatchdayPointsClicked(leagueId: String) { view?.openManageUsers(league.value, ManageUsersUsage.UNLOCK_USER.usage, leagueId) }

    fun onChangeImageClicked() { view?.checkStoragePermission() }
    fun onPermissionsRequired() { view?.requestStoragePermission() }
    fun onPermissionsGranted() { view?.openImagePicker() }
    fun onGalleryImageChosen(image: ChosenImage) { view?.onImageChosen(image, league.value?.leagueId) }
    fun onCameraImageChosen(image: ChosenImage) = onGalleryImageChosen(image)
    fun onImagePickFailed() { view?.hideProgress() }
    fun onImageCropped() = onResume()

    fun onExitLeagueClicked() { view?.confirmAction(App.instance.getString(R.string.leave_league__description)) }

    /** The league is left; with no league left the user goes on to create or join one. */
    fun onActionConfirmed() {
        val id = league.value?.leagueId ?: return
        load(api.leaveLeague(id).flatMap { api.getLeagues() }) {
            navigationEvent.value = if (it.leagues.isNullOrEmpty()) NavigationEvent.SHOW_CREATE_LEAGUE_MODULE else NavigationEvent.NAVIGATE_BACK
        }
    }

    fun onResetClicked(teams: Boolean) {
        // Kept until the dialog answers: onFirstOptionSelected uses it and onSecondOptionSelected
        // clears it.
        pendingReset = teams
        view?.showConfirmDialog()
    }

    /** Yes: the league (or only its teams) starts over in the league's game mode. */
    fun onFirstOptionSelected() {
        val teams = pendingReset ?: return
        val current = league.value ?: return
        val mode = current.gameplayMode?.mode ?: return
        // Sends nothing when no reset is pending, no league is loaded or the league has no game
        // mode. pendingReset stays set after the request.
        load(if (teams) api.resetTeams(current.leagueId, ResetTeamsRequest(mode)) else api.resetLeague(current.leagueId, ResetLeagueRequest(mode))) { onResume() }
    }

    fun onSecondOptionSelected() { pendingReset = null }

    /**
     * Each argument defaults to the league's current value, so a caller names only the field it
     * changes. For example, save(name = "X") resends the current public flag, playerCapLimit and
     * bonus flag along with the new name.
     */
    private fun save(
        name: String? = league.value?.name, isPublic: Boolean = league.value?.isPub ?: false,
        cap: Int? = playerCapLimit, bonusDisabled: Boolean = league.value?.isDisabledBonusMoneyForAchievements ?: false
    ) {
        val id = league.value?.leagueId ?: return
        view?.showProgress()
        // On failure the league is set to its own value again, so observers redraw the unchanged
        // settings. On success the whole league is reloaded.
        load(api.changeLeagueSettings(id, LeagueSettingsChangeRequest(name, isPublic, cap, bonusDisabled, maxPlayersFromSameTeam)), { league.value = league.value }) { onResume() }
    }

    private fun <T : Any> load(call: Single<T>, failed: () -> Unit = {}, done: (T) -> Unit) {
        // Results are posted to the main looper, and the progress is hidden after both success and
        // error. Errors are reported before failed runs.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .doFinally { view?.hideProgress() }
            .subscribe(done) { CrashReporter.e(it); failed() })
    }

    override fun onCleared() {
        // Drops the view reference, so the model no longer holds the screen after it is cleared.
        disposables.dispose()
        view = null
    }
}
