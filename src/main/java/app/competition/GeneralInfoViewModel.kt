/*
 * Loads the app configuration and feeds a home screen split into base, competition, challenge and
 * league sections, publishing results through LiveData fields. getDataFromBackend reads the stored
 * user, fetches the configuration, persists parts of it to dataStore, and hands it to
 * setLiveMatchDayInfo. That method sorts competition configurations into running, upcoming and
 * past ones, may refetch live event types, and then restores the saved main tab. The tab-selection
 * methods save the section position and work out what to show from in-memory fields first, then
 * from dataStore. Daily bonus handling shares lastDailyBonusDate, so a check must come before a
 * save.
 */
package app.competition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.enums.AnalyticsEvent
import app.util.CrashReporter
import app.util.ErrorResult
import app.util.LoadResult
import app.util.isInFuture
import app.util.isNowBetween
import app.util.Success
import app.enums.FeatureFlag2
import app.events.AppEventBus
import app.model.CompetitionConfiguration
import app.model.CompetitionData
import app.model.InvitedLeagueData
import api.response.DailyBonusCollectionResponse
import api.response.GeneralInfoResponse
import api.response.LiveEventTypesResponse as LiveEventsResponse
import api.response.MyLeaguesResponse
import api.response.UserV4
import challenge.Challenge
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ConfigUrls
import com.jalnetix.bundesliga.data.model.MyChallenge
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import versioncheck.VersionCheckViewModel

/**
 * Work runs in viewModelScope coroutines, so callers get results only through the LiveData fields.
 * init also passes this instance to App.instance.component.inject.
 */
class GeneralInfoViewModel(
    private val generalSectionRepository: GeneralSectionRepository,
    private val appEventsHelper: AppEventBus
) : VersionCheckViewModel() {

    /**
     * Starting value for both lastPosition and pendingPosition.
     */
    private var initialPosition = 0
    var lastPosition: Int = initialPosition
    /**
     * Written by checkForDailyBonusAvailability and read by saveDailyBonusCollectedDate, so a save
     * before any check writes this initial value.
     */
    private var lastDailyBonusDate: String = ""

    var pendingDeepLink: String? = null
    var pendingPosition: Int = initialPosition

    var leagueId: String? = null
    var isLiveActive: Boolean = false

    /**
     * Read-only view of the private field, which only the success branch of getDataFromBackend
     * sets.
     */
    val getGeneralInfoLiveData: LiveData<GeneralInfoResponse>
        get() = _generalInfoLiveData
    private var _generalInfoLiveData = MutableLiveData<GeneralInfoResponse>()

    /**
     * Set to true only by checkForDailyBonusAvailability and to false by collectDailyBonus.
     */
    val getDailyBonusAvailable: MutableLiveData<Boolean>
        get() = _getDailyBonusAvailable
    private var _getDailyBonusAvailable = MutableLiveData<Boolean>()
    /**
     * The date is recorded before launching, so a later save uses it even if the read below has
     * not finished. The comparison is exact string equality: stored D1 and current D2 emit true,
     * while equal values emit nothing and observers keep their old value.
     */
    fun checkForDailyBonusAvailability(currentDate: String) {
        lastDailyBonusDate = currentDate
        viewModelScope.launch {
            val lastDailyBonusCollectDate = dataStore.getLastDailyBonusCollectDateFlow().first()
            if (currentDate != lastDailyBonusCollectDate) {
                _getDailyBonusAvailable.value = true
            }
        }
    }

    /**
     * Persists the date from the last availability check, so the next check with that same date no
     * longer emits true.
     */
    fun saveDailyBonusCollectedDate() {
        viewModelScope.launch {
            dataStore.saveLastDailyBonusCollectDate(lastDailyBonusDate)
        }
    }

    /**
     * Writes through the component's datastoreHelper on the IO dispatcher rather than through
     * dataStore.
     */
    fun saveTrialPeriodShown(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            App.instance.component.datastoreHelper().saveTrialPeriodShown(userId)
        }
    }

    var lastShownTrialPeriod: String? = null

    /**
     * Clears only the in-memory league selection. The persisted ids stay, so
     * managerSectionTabSelected will restore them from dataStore.
     */
    fun clearPelvoMex() {
        currentLeagueId = null
        currentLeagueCompetitionId = null
    }

    var currentLeagueId: String? = null
    var currentLeagueCompetitionId: String? = null

    var leagueLoading: Boolean = false

    var user: UserV4? = null
    /**
     * Both flags are false while user is null, which is the case until getDataFromBackend has read
     * it.
     */
    val isMember: Boolean get() = user?.isMember() == true
    val isAmateurUser: Boolean get() = user?.isAmateur() == true

    var ratingModuleShown: Boolean = false

    /**
     * Competitions whose live window is neither running nor in the future.
     */
    val getLiveEvents: MutableLiveData<ArrayList<CompetitionConfiguration>>
        get() = _getLiveEvents
    private var _getLiveEvents = MutableLiveData<ArrayList<CompetitionConfiguration>>()

    /**
     * Competitions whose live match day starts in the future.
     */
    val getLiveMatchDays: MutableLiveData<ArrayList<CompetitionConfiguration>>
        get() = _getLiveMatchDays
    private var _getLiveMatchDays = MutableLiveData<ArrayList<CompetitionConfiguration>>()

    /**
     * Holds the realtime channel names collected by distributeLiveMatchDays for running
     * competitions.
     */
    val getMyLeagueNames: MutableLiveData<ArrayList<String>>
        get() = _getMyLeagueNames
    private var _getMyLeagueNames = MutableLiveData<ArrayList<String>>()

    /**
     * Fire-and-forget on IO: callers do not wait, so a read straight afterwards may still see the
     * previous tab.
     */
    private fun saveSelectedSection(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.saveSelectedMainTab(position)
        }
    }

    /**
     * Memory is updated at once and persistence happens afterwards. A null competitionId is stored
     * as an empty string, which managerSectionTabSelected treats as blank.
     */
    fun saveLeagueSelected(leagueId: String, competitionId: String?) {
        currentLeagueId = leagueId
        currentLeagueCompetitionId = competitionId
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.saveCurrentLeagueId(leagueId)
            dataStore.saveCurrentLeagueCompetitionId(competitionId ?: "")
        }
    }

    var tabSelection: InvitedLeagueData? = null
    /**
     * Filled by getLiveEventsInfoFromBackend with either a success or an error result.
     */
    var liveConfigData: MutableLiveData<LoadResult<LiveEventsResponse>> = MutableLiveData()
    var dailyBonusData: MutableLiveData<LoadResult<DailyBonusCollectionResponse>> = MutableLiveData()
    /**
     * Starts false and is switched to true by each AnalyticsEvent received through
     * subscribeToEvents.
     */
    var collectingDailyBonus = MutableLiveData(false)
    /**
     * Competition id plus two optional values, posted by competitionSectionTabSelected.
     */
    val competitionSelection: MutableLiveData<Triple<String, String?, Int?>> = MutableLiveData()
    var selectedCompetition: CompetitionData? = null
    var challengeResult: MutableLiveData<Challenge> = MutableLiveData()
    val matchOverviews: MutableLiveData<LoadResult<MyLeaguesResponse>> = MutableLiveData()
    val leagueTabSelection: MutableLiveData<Pair<String, String>> = MutableLiveData()
    var configUrls: ConfigUrls? = null
    val configUrlsData: MutableLiveData<ConfigUrls> = MutableLiveData()
    var challengeData: MutableLiveData<MyChallenge> = MutableLiveData()
    /**
     * Marker compared by getLiveEventsInfoFromBackend against
     * LiveEventsResponse.instance.lastLiveConfigUpdate to decide whether to fetch.
     */
    private var lastLiveConfigUpdate: String = ""

    var selectedTab: MutableLiveData<Int> = MutableLiveData()

    init {
        App.instance.component.inject(this)
    }

    /**
     * Only AnalyticsEvent has a branch. Any other event type is ignored.
     */
    private fun onEventReceived(event: Any) {
        when (event) {
            is AnalyticsEvent -> {
                collectingDailyBonus.value = true
            }
        }
    }

    /**
     * Each call starts another collector, so calling it twice handles every event twice.
     * Cancellation is rethrown so the scope can stop normally. Any other error is reported and
     * ends collection.
     */
    fun subscribeToEvents() {
        viewModelScope.launch {
            try {
                appEventsHelper.events.filter { it is AnalyticsEvent }.collect { onEventReceived(it) }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                CrashReporter.e(e)
            }
        }
    }

    /**
     * The user is read first because distributeLiveMatchDays checks its permissions. On
     * ErrorResult the error is reported and no LiveData changes.
     */
    fun getDataFromBackend() {
        viewModelScope.launch {
            user = dataStore.getUserFlow().first()
            // May be null when no timestamp has been stored. It is passed to the repository as is.
            val timestamp = dataStore.getImagesCacheInvalidateTimestamp().firstOrNull()
            when (val resource = generalSectionRepository.getAppConfiguration(timestamp)) {
                is ErrorResult -> {
                    resource.error?.let {
                        CrashReporter.e(it)
                    }
                    return@launch
                }
                is Success -> {
                    val generalInfo = resource.value
                    // Runs before anything else is persisted, so the live lists update first.
                    setLiveMatchDayInfo(generalInfo)
                    dataStore.savePubnubSubscriptionKey(generalInfo.serviceClientConfigurationData?.subscriptionKey)
                    // The in-memory image cache and the persisted list get the same items. A null
                    // list is stored as empty.
                    App.instance.imageCacheHandler.setItems(generalInfo.cacheInvalidationItems)
                    dataStore.saveCachedImages(generalInfo.cacheInvalidationItems ?: arrayListOf())
                    dataStore.saveImagesCacheInvalidateTimestamp(generalInfo.timestamp)
                    // Saved only when all three slide URLs are non-blank. Otherwise nothing is
                    // written and earlier stored data stays.
                    generalInfo.squadOnboardingTutorialData?.let { tutorialData ->
                        if (tutorialData.firstSlideUrl?.isNotBlank() == true
                            && tutorialData.secondSlideUrl?.isNotBlank() == true
                            && tutorialData.thirdSlideUrl?.isNotBlank() == true
                        ) {
                            dataStore.saveSquadOnboardingTutorialData(
                                listOf(
                                    tutorialData.firstSlideUrl,
                                    tutorialData.secondSlideUrl,
                                    tutorialData.thirdSlideUrl
                                )
                            )
                        }
                    }
                    _generalInfoLiveData.value = generalInfo
                    configUrlsData.value = ConfigUrls(
                        generalInfo.urlPointsTable,
                        generalInfo.urlRulesAndFAQ,
                        generalInfo.urlSupport,
                        generalInfo.urlTermsConditions,
                        generalInfo.urlDataPrivacy,
                        generalInfo.urlInstagram,
                        generalInfo.urlFacebook,
                        generalInfo.urlSpotify,
                        generalInfo.urlYoutube,
                        generalInfo.urlTwitch,
                        generalInfo.urlTwitter,
                        generalInfo.urlDiscord
                    )
                    // Mirrors the value just set so it can be read without observing.
                    configUrls = configUrlsData.value
                    // Written only when the response carries a value, so a missing flag keeps the
                    // stored one.
                    generalInfo.shouldShowAppRatingModule?.let { shouldShowRatingModalValue ->
                        dataStore.saveShouldShowAppRatingModule(
                            shouldShowRatingModalValue
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides availability before the request. Whatever result comes back lands in dailyBonusData.
     */
    fun collectDailyBonus() {
        viewModelScope.launch {
            _getDailyBonusAvailable.value = false
            dailyBonusData.value = generalSectionRepository.collectDailyBonus()
        }
    }

    fun selectBaseSection() {
        saveSelectedSection(HomeSection.BASE.position)
    }

    /**
     * Fallback chain: the selected competition, then the stored one, then the general info default
     * id, then "1". With nothing selected, nothing stored and no general info loaded, it posts
     * ("1", null, null).
     */
    fun competitionSectionTabSelected() {
        viewModelScope.launch {
            saveSelectedSection(HomeSection.COMPETITION.position)
            val competitionDataTriple =
                selectedCompetition?.toTriple() ?: dataStore.getCurrentCompetitionFlow().firstOrNull() ?: Triple(
                    _generalInfoLiveData.value?.defaultCompetitionId ?: "1",
                    null,
                    null
                )
            competitionSelection.postValue(competitionDataTriple)
        }
    }

    /**
     * A deeplink challenge goes to challengeData. Otherwise the stored challenge, if any, goes to
     * challengeResult. Both paths save the CHALLENGE position.
     */
    fun casualSectionTabSelected(challengeFromDeeplink: MyChallenge? = null) {
        viewModelScope.launch {
            if (challengeFromDeeplink != null) {
                challengeData.postValue(challengeFromDeeplink)
                saveSelectedSection(HomeSection.CHALLENGE.position)
            } else {
                val challenge = dataStore.getCurrentChallengeFlow().firstOrNull()
                challenge?.let {
                    challengeResult.postValue(it)
                }
                saveSelectedSection(HomeSection.CHALLENGE.position)
            }
        }
    }

    /**
     * The clear flag wipes memory so that stored ids are used. A blank stored league id counts as
     * none, and the competition id is filled from storage only when blank in memory. Example:
     * memory empty and stored league "L1" gives leagueId "L1". That differs from the null in
     * memory, so it is saved and Pair("L1", competition or "") is posted.
     */
    fun managerSectionTabSelected(clearCurrentLeagueId: Boolean = false) {
        if (clearCurrentLeagueId) {
            currentLeagueId = null
            currentLeagueCompetitionId = null
        }
        viewModelScope.launch {
            var leagueId = currentLeagueId
            if (leagueId == null) {
                val storedLeagueId = dataStore.getCurrentLeagueId().firstOrNull()
                leagueId = currentLeagueId ?: storedLeagueId
                if (leagueId?.isBlank() == true) {
                    leagueId = null
                }
            }
            if (currentLeagueCompetitionId.isNullOrBlank()) {
                val storedCompetitionId = dataStore.getCurrentLeagueCompetitionId().firstOrNull()
                if (currentLeagueCompetitionId.isNullOrBlank()) {
                    currentLeagueCompetitionId = storedCompetitionId
                }
            }

            // With no league to open, the league list is fetched instead and no tab selection is
            // posted.
            if (leagueId.isNullOrBlank()) {
                getMyLeagues()
                saveSelectedSection(HomeSection.LEAGUE.position)
                return@launch
            }
            // Case-insensitive: "l1" and "L1" count as the same league and are not saved again.
            if (!currentLeagueId.equals(leagueId, true)) {
                currentLeagueId = leagueId
                dataStore.saveCurrentLeagueId(leagueId)
                dataStore.saveCurrentLeagueCompetitionId(currentLeagueCompetitionId ?: "")
            }

            // postValue is used to publish the selection. A missing
            // competition id is sent as "".
            leagueTabSelection.postValue(Pair(leagueId, currentLeagueCompetitionId ?: ""))
            saveSelectedSection(HomeSection.LEAGUE.position)
        }
    }

    /**
     * Fetches only when the stored marker differs from
     * LiveEventsResponse.instance.lastLiveConfigUpdate. Equal values leave liveConfigData
     * untouched.
     */
    fun getLiveEventsInfoFromBackend() {
        val liveConfigUpdate = LiveEventsResponse.instance.lastLiveConfigUpdate
        if (lastLiveConfigUpdate != liveConfigUpdate) {
            viewModelScope.launch {
                liveConfigData.value = generalSectionRepository.getLiveEventTypes()
            }
        }
    }

    /**
     * Stores the marker, turning null into an empty string, and then runs the fetch check.
     */
    private fun applyLiveConfigUpdate(lastLiveConfigUpdate: String?) {
        this.lastLiveConfigUpdate = lastLiveConfigUpdate ?: ""
        getLiveEventsInfoFromBackend()
    }

    /**
     * Result, success or error, is published to matchOverviews.
     */
    fun getMyLeagues() {
        viewModelScope.launch {
            matchOverviews.value = generalSectionRepository.fetchListOfMyLeagues()
        }
    }

    // Running competitions contribute their permitted realtime channels, the rest are split into upcoming and past.
    private fun distributeLiveMatchDays(data: GeneralInfoResponse) {
        val myLeaguesNames = ArrayList<String>()
        val availableMatchDays: ArrayList<CompetitionConfiguration> = ArrayList()
        val availableEvents: ArrayList<CompetitionConfiguration> = ArrayList()
        // Each configuration lands in exactly one branch, and running ones appear in neither list.
        // A null configuration list publishes all three lists empty.
        data.competitionConfigurations?.forEach {
            if (isNowBetween(it.liveMatchDayStartDate, it.liveMatchDayEndDate)) {
                val realtimeChannels = ArrayList<String>()
                it.matchSpecificRealtimeChannel?.let { matchSpecificRealtimeChannel ->
                    if (!matchSpecificRealtimeChannel.isBlank()) {
                        // A match channel needs MATCH_STATS_REALTIME_MESSAGES and a player channel
                        // needs PLAYER_STATS_REALTIME_MESSAGES. A null user adds no channels.
                        if (user?.hasPermission(FeatureFlag2.MATCH_STATS_REALTIME_MESSAGES) == true) {
                            realtimeChannels.add(matchSpecificRealtimeChannel)
                        }
                    }
                }
                if (user?.hasPermission(FeatureFlag2.PLAYER_STATS_REALTIME_MESSAGES) == true) {
                    it.playerSpecificRealtimeChannel?.let { playerSpecificRealtimeChannel ->
                        if (!playerSpecificRealtimeChannel.isBlank()) {
                            realtimeChannels.add(playerSpecificRealtimeChannel)
                        }
                    }
                }
                myLeaguesNames.addAll(realtimeChannels)
            } else if (isInFuture(it.liveMatchDayStartDate)) {
                availableMatchDays.add(it)
            } else {
                availableEvents.add(it)
            }
        }
        // Lists are published even when empty, so observers replace their earlier contents.
        _getMyLeagueNames.value = myLeaguesNames
        _getLiveMatchDays.value = availableMatchDays
        _getLiveEvents.value = availableEvents
    }

    /**
     * Distribution runs synchronously. The live config check and tab restore follow in a
     * coroutine.
     */
    private fun setLiveMatchDayInfo(data: GeneralInfoResponse) {
        distributeLiveMatchDays(data)
        viewModelScope.launch {
            applyLiveConfigUpdate(data.lastLiveConfigUpdate)
            App.instance.competitionConfigurations = data.competitionConfigurations ?: ArrayList()

            // A one-shot flag: when set, the tab restore is skipped once and the flag is cleared.
            if (leagueLoading) {
                leagueLoading = false
                return@launch
            }

            // Restores the last saved main tab, which the section methods write through
            // saveSelectedSection.
            selectedTab.value = dataStore.getSelectedMainTab().first()
        }
    }

    /**
     * Cancels viewModelScope after the superclass call, which also stops any collector started by
     * subscribeToEvents.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
