/*
 * Holds a league admin's pending edits to league settings, reset choices and the manager list, and
 * sends them through injected repositories, publishing each outcome in a MutableLiveData for the
 * UI to observe. Every network call first reads leagueData.leagueId and does nothing when it is
 * null, so leagueData must be set before loadSettings, saves, resets or manager actions. Setters
 * change leagueSettings in place and flag settingsChanged; saveLeagueData then sends
 * leagueSettings and any pending image. The manager list is reloaded after an unlock and after
 * another manager is removed.
 */
package adminSettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adminsettings.AdminSettingsRepository
import api.request.ResetRequest
import api.request.SaveLeagueAdminSettingsRequest
import api.request.mapToSaveLeagueAdminSettingsRequest
import api.response.EmptyResponse
import api.response.LeagueSettingsResponse
import api.response.ResetResponse
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.util.UnlockItemMapper
import app.enums.GameMode
import app.enums.ResetType
import app.manager.lock.ManagerLockInfo
import app.model.AdminSettingsManager as AdminSettings
import app.model.AppConfigData as AppConfig
import app.model.LeagueManager
import app.model.ResetData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

class AdminSettingsViewModel : ViewModel() {

    @Inject
    lateinit var repository: AdminSettingsRepository

    @Inject
    lateinit var gameRepository: GameRepository

    @Inject
    lateinit var generalSectionRepository: GeneralSectionRepository

    @Inject
    lateinit var dataStore: DatastoreHelper

    /**
     * Kept until saveLeagueData, which uploads it alongside the settings save.
     */
    private var pendingLeagueImage: File? = null
    /**
     * Taken from the managers response; null there means no matchday is running (see
     * applyManagersResponse).
     */
    var timeLeftInMatchDay: Double? = null
        private set
    private var matchDayNumber: Int? = 0
    private var currentUserId: String? = null
    /**
     * Read when the removal response arrives, so a second removeManager before the first returns
     * overwrites it.
     */
    private var pendingManagerId: String? = null

    init {
        // Must run before any lateinit repository is used, or accessing one throws
        // UninitializedPropertyAccessException.
        App.instance.component.inject(this)
    }

    var leagueSettings = SaveLeagueAdminSettingsRequest()
        private set

    val leagueSaveResult = MutableLiveData<LoadResult<EmptyResponse>>()

    val imageUploadResult = MutableLiveData<LoadResult<EmptyResponse>>()

    val nameValid = MutableLiveData<Boolean>()

    val leagueDetailResult = MutableLiveData<LoadResult<LeagueSettingsResponse>>()

    val resetResult = MutableLiveData<LoadResult<ResetResponse>>()

    /**
     * Set true only while settingsEditable is true; nothing in this class sets it back to false.
     */
    var settingsChanged = MutableLiveData<Boolean>(false)
        private set

    val managers = MutableLiveData<List<ManagerLockInfo>>()

    val removedManagerId = MutableLiveData<String>()

    var leagueData: LeagueData = LeagueData()

    var adminConfig = ResetData()
        private set

    /**
     * Backs getManagerName and is replaced wholesale by each managers response.
     */
    private val leagueManagers = ArrayList<LeagueManager>()

    private var settingsEditable = true

    /**
     * isSaveAllowed needs both flags true; uploadLeagueImage clears loadEnabled and saveLeagueData
     * clears saveEnabled, and only the public setters restore them.
     */
    private var loadEnabled = true
    private var saveEnabled = true

    private fun handleError(error: Throwable?) {
        error?.let { CrashReporter.e(it) }
    }

    private fun handleManagerRemoved(response: EmptyResponse) {
        // Null when the removal failed
        val removed = if (response.errorCode == 0) pendingManagerId else null
        removedManagerId.setValue(removed)
        // The reload is skipped when the removed id matches the current user; after a failure
        // removed is null, so the list reloads unless currentUserId is also null.
        if (!isCurrentUser(removed)) {
            loadManagers()
        }
    }

    private fun onManagerChanged(response: EmptyResponse) {
        loadManagers()
    }

    private fun handleManagersResult(result: LoadResult<AdminSettings>) {
        when (result) {
            is Success -> applyManagersResponse(result.value)
            is ErrorResult -> handleError(result.error)
        }
    }

    private fun applyManagersResponse(response: AdminSettings) {
        leagueManagers.clear()
        // A null manager list leaves leagueManagers empty after the clear.
        response.leagueManagers?.let { leagueManagers.addAll(it) }

        matchDayNumber = response.matchDayNumber
        timeLeftInMatchDay = response.timeLeftInMatchDayForUnlocking

        managers.setValue(
            UnlockItemMapper.mapUnlockItems(
                rawData = leagueManagers,
                isMatchDayRunning = response.timeLeftInMatchDayForUnlocking != null,
            )
        )
    }

    private fun loadManagers() {
        viewModelScope.launch {
            // Returns with no update when there is no league id.
            val leagueId = leagueData.leagueId ?: return@launch
            handleManagersResult(repository.getManagers(leagueId))
        }
    }

    private fun uploadLeagueImage() {
        // Returns before launching when no image is pending.
        val image = pendingLeagueImage ?: return
        viewModelScope.launch {
            // Loading stays disabled, even when leagueId is null and nothing is uploaded, until a
            // caller re-enables it.
            setLoadEnabled(false)
            leagueData.leagueId?.let { leagueId ->
                imageUploadResult.setValue(
                    gameRepository.uploadImage(leagueId, image)
                )
            }
        }
    }

    private fun updateNameValidity() {
        // Null, "" and whitespace-only names such as "  " all give false.
        nameValid.value = !leagueSettings.name.isNullOrBlank()
    }

    private fun markSettingsChanged() {
        if (settingsEditable) settingsChanged.value = true
    }

    val isSaveAllowed: Boolean
        get() = loadEnabled && saveEnabled


    fun isSettingsEditable(): Boolean = settingsEditable


    fun getManagerName(managerId: String?): String? {
        return leagueManagers.firstOrNull { it.id == managerId }?.name
    }

    /**
     * Plain equality, so a null id matches while currentUserId is still null, which it is until
     * loadSettings has read the stored user.
     */
    fun isCurrentUser(managerId: String?): Boolean {
        return currentUserId == managerId
    }

    fun setLoadEnabled(enable: Boolean) {
        loadEnabled = enable
    }

    fun loadSettings() {
        viewModelScope.launch {
            // Read first so later removal handling can recognise the current user.
            currentUserId = dataStore.getCurrentUser()?.userId
            val leagueId = leagueData.leagueId ?: return@launch
            leagueDetailResult.setValue(
                repository.getLeagueSettings(
                    leagueId
                )
            )
            // Managers are fetched only after the settings request has finished.
            handleManagersResult(repository.getManagers(leagueId))
        }
    }

    fun setPlayerLimitPerTeam(playerLimit: Int?) {
        leagueSettings.playerLimitPerTeam = playerLimit
        markSettingsChanged()
    }

    fun setPublic(enable: Boolean) {
        leagueSettings.isPublic = enable
        markSettingsChanged()
    }

    fun removeManager(manager: String) {
        pendingManagerId = manager
        viewModelScope.launch {
            leagueData.leagueId?.let { leagueId ->
                when (val result = generalSectionRepository.removeUserFromLeague(leagueId, manager)) {
                    is Success -> handleManagerRemoved(result.value)
                    is ErrorResult -> handleError(result.error)
                }
            }
        }
    }

    fun confirmReset() {
        // Both the reset option and the game mode must be chosen; otherwise nothing is sent.
        val type = adminConfig.adminResetOption ?: return
        val gameMode = adminConfig.gameModeForReset ?: return
        val resetType = type.toInt()
        val request = ResetRequest(gameMode)
        viewModelScope.launch {
            val leagueId = leagueData.leagueId ?: return@launch
            // An option equal to neither reset type sends no request and leaves resetResult
            // unchanged.
            if(resetType == ResetType.TEAM_RESET.type) {
                resetResult.value =
                    repository.resetTeam(leagueId, request)
            } else if(resetType == ResetType.LEAGUE_RESET.type) {
                resetResult.value =
                    repository.resetLeague(leagueId, request)
            }
        }
    }

    fun setLeagueImage(image: File?) {
        pendingLeagueImage = image
        markSettingsChanged()
    }

    fun saveLeagueData() {
        // A public league overwrites the user's limit, bonus and gameplay choices in
        // leagueSettings itself, so those values stay cleared after the save.
        if (leagueSettings.isPublic == true) {
            leagueSettings.playerLimitPerTeam = null
            leagueSettings.achievementBonusDisabled = null
            leagueSettings.gameplayMode = GameMode.WITH_TEAM.mode
        }
        if (pendingLeagueImage != null) {
            // The upload runs in its own coroutine, concurrently with the save below, so the two
            // results can arrive in either order.
            uploadLeagueImage()
        }
        viewModelScope.launch {
            // Disabled before the league id check, so a missing id still leaves saving disabled.
            setSaveEnabled(false)
            val leagueId = leagueData.leagueId ?: return@launch
            leagueSaveResult.value =
                repository.saveLeagueData(
                    leagueId,
                    leagueSettings.mapToSaveLeagueAdminSettingsRequest()
                )
        }
    }

    fun applyAppConfig(appConfigData: AppConfig?) {
        // A null config leaves adminConfig unchanged; only the budgets and team value are copied.
        if (appConfigData != null) {
            adminConfig.budgetWithTeam = appConfigData.budgetWithTeam
            adminConfig.budgetWithoutTeam = appConfigData.budgetWithoutTeam
            adminConfig.teamValue = appConfigData.teamValue
        }
    }

    fun setSaveEnabled(enable: Boolean) {
        saveEnabled = enable
    }

    fun setSettingsEditable(editable: Boolean) {
        settingsEditable = editable
    }

    fun setSquadLimit(squadLimit: Int?) {
        leagueSettings.squadLimit = squadLimit
        markSettingsChanged()
    }

    fun unlockMatchdayPoints(managerId: String) {
        viewModelScope.launch {
            val leagueId = leagueData.leagueId ?: return@launch
            // On success the response body is ignored and the manager list is reloaded.
            when (val result = repository.unlockMatchdayPoints(leagueId, managerId)) {
                is Success -> onManagerChanged(result.value)
                is ErrorResult -> handleError(result.error)
            }
        }
    }

    fun setGameplayMode(gameType: Int) {
        // Unlike most setters, this does not mark settings as changed.
        leagueSettings.gameplayMode = gameType
    }

    fun setLeagueName(name: String?) {
        leagueSettings.name = name
        // Updates name validity but does not mark settings as changed.
        updateNameValidity()
    }

    fun setDescription(description: String?) {
        markSettingsChanged()
        leagueSettings.description = description
    }

    fun setAchievementBonusEnabled(isEnabled: Boolean) {
        // Stored inverted: passing true sets achievementBonusDisabled to false.
        leagueSettings.achievementBonusDisabled = !isEnabled
        markSettingsChanged()
    }

    fun setAdminResetOption(type: Int) {
        // Only stores the choice; confirmReset reads it later.
        adminConfig.adminResetOption = type
    }

    fun setGameModeForReset(mode: Int) {
        adminConfig.gameModeForReset = mode
    }
}
