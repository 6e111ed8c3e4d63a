/*
 * Holds the challenge screens' state in LiveData, and each request runs as a coroutine in
 * viewModelScope. isFromMain picks where the list comes from, recommended challenges or all
 * challenges, so it must be set before getChallengesFromBackend. Failed loads leave their values
 * as they were. Joining a challenge and redeeming a league code both end in joinedLeague, and a
 * failed challenge join posts the stored user instead.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.BelveTroRequest
import api.response.UserV4
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success
import app.challenge.lineup.ChallengeSectionRepository
import challengemodels.ChallengeGroup
import challenges.Challenge
import challenges.ChallengeDetails
import challenges.JoinChallengeRequest
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The challenges listed by the overview. */
class ChallengeList(val items: List<Challenge>)

/**
 * The older challenge screens: the challenges on offer (from the home: those the user has not joined), a challenge's
 * profile, and joining it; a join the server refuses offers the membership (the user's limits).
 */
class ChallengesOverviewViewModel : ViewModel() {
    @Inject
    lateinit var repository: ChallengeSectionRepository
    @Inject
    lateinit var generalRepository: GeneralSectionRepository
    @Inject
    lateinit var datastore: DatastoreHelper

    /**
     * False by default, which lists all challenges.
     */
    private var isFromMain = false
    private val challenges = MutableLiveData<ChallengeList>()
    private val selectedPlayer = MutableLiveData<String>()
    val challengeDetails = MutableLiveData<ChallengeDetails?>()
    val webViewUrl = MutableLiveData<String>()
    val joinedLeague = MutableLiveData<LeagueData>()
    /**
     * leagueData and joinedLeague() are read-only views of joinedLeague; proDialogEvent and user()
     * are the same kind of view of user.
     */
    val leagueData: LiveData<LeagueData> get() = joinedLeague
    val upgradeDialogEvent = MutableLiveData<Unit>()
    private val joinLeagueEvent = MutableLiveData<String?>()
    val user = MutableLiveData<UserV4>()
    val proDialogEvent: LiveData<UserV4> get() = user

    init {
        App.instance.component.inject(this)
    }

    fun setIsFromMain(fromMain: Boolean) {
        isFromMain = fromMain
    }

    fun getChallengesOverview(): LiveData<ChallengeList> = challenges

    fun selectedPlayer(): MutableLiveData<String> = selectedPlayer

    fun joinedLeague(): LiveData<LeagueData> = joinedLeague

    fun joinLeagueEvent(): LiveData<String?> = joinLeagueEvent

    /** Joins the league of an invitation code; the joined league leads on as a joined challenge's does. */
    fun joinLeague(code: String?) {
        // A failed request or a missing league id posts nothing; the league carries only its id,
        // with competition and name null.
        viewModelScope.launch {
            (App.instance.component.get(GameRepository::class.java).joinPrivateLeague(code, null) as? Success)?.data?.leagueId
                ?.let { joinedLeague.value = LeagueData(it, null, null) }
        }
    }

    fun user(): LiveData<UserV4> = user

    fun getChallengeId(): String? = challengeDetails.value?.challenge?.id

    fun getChallengesFromBackend() {
        viewModelScope.launch {
            // Entries without a challenge id are dropped, and each Challenge gets only its id and
            // background image.
            val list = if (isFromMain) (repository.getRecommendedChallenges() as? Success)?.data?.challenges
                ?.mapNotNull { c -> c.challengeId?.let { Challenge(it, backgroundImageUrl = c.backgroundUrl) } }
            else (generalRepository.fetchAllChallenges() as? Success)?.data?.challengeItems
                ?.mapNotNull { c -> c.challengeId?.let { Challenge(it, backgroundImageUrl = c.challengeBackgroundImageUrl) } }
            // A failed request leaves the previous list in place.
            list?.let { challenges.value = ChallengeList(it) }
        }
    }

    fun loadChallenge(challengeId: String?) {
        // A null id sends no request.
        challengeId ?: return
        viewModelScope.launch {
            // A failed profile request leaves the shown details unchanged.
            val profile = (repository.getChallengeData(challengeId) as? Success)?.data ?: return@launch
            val groups = profile.versusChallengeTeams?.map { ChallengeGroup(it.teamId, it.teamName) }
            // Prizes, groups and fixed players are copied into ArrayLists; a null list stays null.
            challengeDetails.value = ChallengeDetails(
                Challenge(
                    challengeId, profile.name, profile.description, profile.participantCount, null,
                    profile.backgroundImageUrl, profile.titleImageUrl, profile.prizes?.let(::ArrayList), profile.termsUrl,
                    profile.userJoined, groups?.let(::ArrayList), profile.teamOneBackgroundUrl
                ),
                profile.fixedPlayersList?.let(::ArrayList)
            )
        }
    }

    fun joinChallenge(challengeId: String?, request: JoinChallengeRequest) {
        challengeId ?: return
        viewModelScope.launch {
            // Only the player and group ids of the request are sent.
            onJoined(repository.joinChallenge(challengeId, BelveTroRequest(request.playerId, request.groupId)))
        }
    }

    /**
     * Joining a group is the same request as joining a challenge.
     */
    fun joinGroup(challengeId: String?, request: JoinChallengeRequest) = joinChallenge(challengeId, request)

    private fun onJoined(result: LoadResult<api.response.JoinChallengeResponse>) {
        // Every ErrorResult, whatever its cause, posts the stored current user; a Success without
        // a challenge and any other result post nothing.
        when (result) {
            is Success -> result.data.challenge?.let {
                // Observers of joinedLeague go on to this league, which here carries its
                // competition and name.
                joinedLeague.value = LeagueData(it.leagueId, it.competitionId, it.name)
            }
            is ErrorResult -> user.value = datastore.currentUser()
        }
    }
}
