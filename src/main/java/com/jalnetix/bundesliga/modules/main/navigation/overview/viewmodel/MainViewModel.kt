/*
 * Holds the home's state in LiveData fields that each load fills. loadLeagues stores the leagues
 * in LeagueStore and loadLeague reads the chosen league from there, so the leagues must be loaded
 * and setLeagueId called before loadLeague shows real data. Network work goes through call, which
 * runs the block on the IO dispatcher in viewModelScope and hands results or errors back on the
 * main thread. Navigation, welcome and inbox outcomes are posted as values for the screen to act
 * on.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.GetLeaguesResponse
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.ChallengesApiService
import com.jalnetix.bundesliga.di.api.InvitationsApiService
import com.jalnetix.bundesliga.di.api.LeagueApiService
import api.response.UserV4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import state.InboxType
import state.NavigationEvent
import state.WelcomeEvent

/**
 * The older home's state: the active league (ids set by the screen), the user's leagues from the backend (kept in
 * [LeagueStore]), the user from the settings store, the manager's state in the league and the invitation the home
 * was opened with.
 */
class MainViewModel : ViewModel() {
    /**
     * Fetched from the app component on each access, not kept.
     */
    private val retrofit get() = App.instance.component.get(Retrofit::class.java)
    private val prefs get() = App.instance.getDataManager().getPrefs()
    private var leagueId: String? = null
    private var challengeId: String? = null
    private var competitionId: String? = null
    private var bonusMoneyDisabled = false
    private var currentPage = 0
    private var version4LeagueId: String? = null

    private val leagueName = MutableLiveData<String>()
    private val shareIconVisible = MutableLiveData<Boolean>()
    private val inviteLeague = MutableLiveData<LeagueData>()
    private val navigationEvent = MutableLiveData<NavigationEvent>()
    private val leagueHeader = MutableLiveData<Pair<String?, String?>>()
    private val imageVisibility = MutableLiveData<Boolean>()
    private val leagues = MutableLiveData<GetLeaguesResponse>()
    private val leagueSwitch = MutableLiveData<LeagueData?>()
    private val leagueDetails = MutableLiveData<LeagueData>()
    private val leagueAction = MutableLiveData<() -> Unit>()
    private val user = MutableLiveData<UserV4>()
    private val leagueMe = MutableLiveData<GetLeagueMeResponse>()
    private val activeLeague = MutableLiveData<Pair<LeagueData, GetLeagueMeResponse?>>()
    private val welcomeEvent = MutableLiveData<WelcomeEvent>()
    private val inboxEvent = MutableLiveData<Pair<LeagueData, InboxType>>()
    private val leftLeague = MutableLiveData<LeagueData?>()

    fun getLeagueName(): LiveData<String> = leagueName
    fun getShareIconVisible(): LiveData<Boolean> = shareIconVisible
    fun getInviteLeague(): LiveData<LeagueData> = inviteLeague
    fun getNavigationEvent(): LiveData<NavigationEvent> = navigationEvent
    fun getLeagueHeader(): LiveData<Pair<String?, String?>> = leagueHeader
    fun getImageVisibility(): LiveData<Boolean> = imageVisibility
    fun getLeagues(): LiveData<GetLeaguesResponse> = leagues
    fun getLeagueSwitch(): LiveData<LeagueData?> = leagueSwitch
    fun getLeagueDetails(): LiveData<LeagueData> = leagueDetails
    fun getLeagueAction(): LiveData<() -> Unit> = leagueAction
    fun getUser(): LiveData<UserV4> = user
    fun getLeagueMe(): LiveData<GetLeagueMeResponse> = leagueMe
    fun getActiveLeague(): LiveData<Pair<LeagueData, GetLeagueMeResponse?>> = activeLeague
    fun getWelcomeEvent(): LiveData<WelcomeEvent> = welcomeEvent
    fun getInboxEvent(): LiveData<Pair<LeagueData, InboxType>> = inboxEvent
    fun getLeftLeague(): LiveData<LeagueData?> = leftLeague
    /** The secondary image shows while the primary one does not. */
    fun getStatus(): LiveData<Boolean> = imageVisibility.map { !it }

    /**
     * Also saves the id in preferences as the selected league.
     */
    fun setLeagueId(id: String?) { leagueId = id; prefs.setSelectedLeagueId(id) }
    fun setChallengeId(id: String?) { challengeId = id }
    fun setCompetitionId(id: String?) { competitionId = id }
    fun setBonusMoneyDisabled(disabled: Boolean) { bonusMoneyDisabled = disabled }
    /**
     * Only adds the league to LeagueStore; nothing is posted.
     */
    fun setJoinedLeague(league: LeagueData) = LeagueStore.put(league)
    /**
     * false posts nothing.
     */
    fun setLeagueJoined(joined: Boolean) { if (joined) welcomeEvent.value = WelcomeEvent.SHOW_WELCOME_MODULE }
    fun setVersion4LeagueId(id: String?) { version4LeagueId = id }
    fun setCurrentPage(page: Int) { currentPage = page }
    fun onPageSelected(page: Int) = setCurrentPage(page)
    /**
     * A null or blank challenge id means the home is not in challenge mode.
     */
    fun isChallengeMode(): Boolean = !challengeId.isNullOrBlank()
    /** The home's page overlay fades only once a league is active. */
    fun isEnabled(): Boolean = activeLeague.value != null

    /**
     * onError ignores failures unless one is given; running on IO keeps the blockingGet calls off
     * the main thread.
     */
    private fun <T> call(block: suspend () -> T, onError: (Throwable) -> Unit = {}, onResult: (T) -> Unit) = viewModelScope.launch {
        runCatching { withContext(Dispatchers.IO) { block() } }.onSuccess(onResult).onFailure(onError)
    }

    /**
     * With no stored user, the LiveData keeps its previous value.
     */
    fun loadUser() { prefs.getUser()?.let { user.value = it } }

    /** The user's leagues; with none the home has nothing to show. */
    fun loadLeagues() = call({ retrofit.create(LeagueApiService::class.java).getLeagues().blockingGet() }) {
        // LeagueStore.put skips leagues without an id, and leagues no longer returned stay in the
        // store.
        it.leagues.forEach(LeagueStore::put)
        // The event is posted before leagues, so NO_LEAGUE_FOUND is set first.
        if (it.leagues.isEmpty()) navigationEvent.value = NavigationEvent.NO_LEAGUE_FOUND
        leagues.value = it
    }

    /** The active league and the manager's state in it. */
    fun loadLeague() {
        // Does nothing until setLeagueId has set an id.
        val id = leagueId ?: return
        // An id missing from LeagueStore gives an empty LeagueData, so the name shows as an empty
        // string.
        val league = LeagueStore.getLeague(id)
        leagueName.value = league.name ?: ""
        // The image is hidden in challenge mode.
        imageVisibility.value = !isChallengeMode()
        shareIconVisible.value = league.gameplayMode == GameplayMode.SINGLE_PLAYER
        leagueHeader.value = league.name to league.creator
        // A failure here is ignored, so leagueMe and activeLeague keep their last values.
        call({ retrofit.create(ChallengesApiService::class.java).getMyLeague(id) }) { me ->
            leagueMe.value = me
            activeLeague.value = league to me
            // Season end comes first: a league with both flags gets only SHOW_SEASON_FINALE.
            if (me.isSeasonEnded) navigationEvent.value = NavigationEvent.SHOW_SEASON_FINALE
            else if (me.isNewTeamAvailable) navigationEvent.value = NavigationEvent.ASSEMBLE_NEW_TEAM_WELCOME
        }
    }

    /** The league of the invitation code the home was opened with. */
    fun loadInvitation(code: String) = call({ retrofit.create(InvitationsApiService::class.java).validateInvitationCode(code).blockingGet() },
        { navigationEvent.value = NavigationEvent.NO_LEAGUE_FOUND }) {
        // A response without a league posts nothing; only a failed request posts NO_LEAGUE_FOUND.
        it.league?.let(inviteLeague::setValue)
    }

    fun onInboxClicked() {
        val league = LeagueStore.getLeague(leagueId)
        // Championship challenges come before single-player mode; a league with both gets
        // CHAMPIONSHIP.
        inboxEvent.value = league to when {
            league.isChampionshipTypeOfChallenge -> InboxType.CHAMPIONSHIP
            league.gameplayMode == GameplayMode.SINGLE_PLAYER -> InboxType.SINGLE_PLAYER
            else -> InboxType.INBOX
        }
    }

    fun onHeaderClicked() { leagueDetails.value = LeagueStore.getLeague(leagueId) }

    /** Leaves the league; the home then shows the user's remaining leagues. */
    fun removeLeague(id: String?) {
        // Read before the request, so leftLeague carries the league's data.
        val league = LeagueStore.getLeague(id)
        call({ retrofit.create(LeagueApiService::class.java).leaveLeague(id).blockingGet() }) {
            leftLeague.value = league
            // Only leaving the active league posts a null switch.
            if (id == leagueId) leagueSwitch.value = null
            // Reloads the list; the left league stays in LeagueStore, since put never removes
            // entries.
            loadLeagues()
        }
    }

    /**
     * Both start at once, so loadLeague reads LeagueStore before the reload finishes.
     */
    fun refresh() { loadLeague(); loadLeagues() }
}
