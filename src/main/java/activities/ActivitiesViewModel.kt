/*
 * Holds the state behind a league's activity feed, one activity's details and its comments,
 * publishing each repository result to LiveData for the UI. Every load runs in viewModelScope and
 * reads league.leagueId, so a league must be set first, or the load ends quietly without posting
 * anything. loadActivity records feedItemId and resets comment paging before fetching details and
 * the first comment page, and sendComment relies on that recorded feedItemId. The feed is fetched
 * in pages of pageSize items starting at offset, which refreshPermissions and switchLeague reset
 * to 0.
 */
package activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.LeagueData

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import api.request.SendLeagueActivityCommentRequest

import api.response.EmptyResponse
import api.response.LeagueActivitiesActivityDetailsResponse
import api.response.LeagueActivityCommentsResponse

import app.util.ActivityFeedMapper
import app.util.ErrorResult
import app.util.LoadResult
import app.util.Success

import app.league.detail.EventDetailViewData as ActivityDetailsItem

import app.feed.item.FeedItem

import app.model.NotificationType

import app.ixtelor.repository.IxteLorRepository

class ActivitiesViewModel: ViewModel(){
    @Inject
    lateinit var ixteLorRepository: IxteLorRepository

    /**
     * Fills both lateinit fields on construction; reading either before this runs would throw
     * UninitializedPropertyAccessException.
     */
    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var datastore: DatastoreHelper

    val feedItems = MutableLiveData<LoadResult<List<FeedItem>>>()
    val activityEvents = MutableLiveData<LoadResult<LeagueActivitiesActivityDetailsResponse>>()
    val eventLiveData = MutableLiveData<ActivityDetailsItem>()
    /**
     * The send result is paired with the caller's commentId so the UI can match each result to the
     * comment it sent.
     */
    val commentSendResult = MutableLiveData<Pair<LoadResult<EmptyResponse>, String>>()
    val comments = MutableLiveData<LoadResult<LeagueActivityCommentsResponse>>()
    val userName = MutableLiveData<String>()

    var league: LeagueData = LeagueData()
    var offset: Int = 0
    private val pageSize: Int = 20
    var isLoading: Boolean = false

    var label: String = ""

    var pendingCommentId: String? = null
    var sourceId: String? = null
    var pendingKey: String? = null
    var draftComment: String? = null


    var feedItemId: String? = null
    private var commentOffset: Int = 0

    var currentUserId: String?=null

    /**
     * With no current user this gives false, while isNonMember gives true, because a missing
     * isMember result counts as false.
     */
    fun isAmateur(): Boolean = datastore.getCurrentUser()?.isAmateur() ?: false
    fun isNonMember(): Boolean = !(datastore.getCurrentUser()?.isMember() ?: false)

    /**
     * Restarts the feed from its first page.
     */
    fun refreshPermissions() {
        viewModelScope.launch {
            offset = 0
            loadFeed()
        }
    }

    fun sendComment(comment: String, commentId:String) {
        // Without a loaded activity nothing is sent; this local copy is what the coroutine
        // captures, so a later loadActivity can't redirect a send already under way.
        val feedItemId = feedItemId ?: return
        viewModelScope.launch {
            val leagueId = league.leagueId ?: return@launch
            val request = SendLeagueActivityCommentRequest(comment)
            val result = ixteLorRepository.sendComment(leagueId, feedItemId, request)
            commentSendResult.value = Pair(result, commentId)
        }
    }

    fun loadActivity(feedItemId: String) {
        viewModelScope.launch {
            // Suspends until the datastore emits its first user value, so currentUserId and
            // userName are set before the activity request.
            val _user = datastore.userFlow.first()
            currentUserId = _user?.userId
            userName.value = _user?.name ?: ""

            isLoading = true
            // feedItemId and the comment offset are updated even if the league check below ends
            // the coroutine.
            this@ActivitiesViewModel.feedItemId = feedItemId
            commentOffset = 0
            val leagueId = league.leagueId ?: return@launch
            val result = ixteLorRepository.getLeagueActivityData(leagueId, feedItemId)
            activityEvents.value = result

            // Runs after activityEvents is posted; with commentOffset just reset, this requests
            // the first comment page.
            loadComments(feedItemId)
        }
    }


    fun loadComments(feedItemId: String) {
        viewModelScope.launch {
            val leagueId = league.leagueId ?: return@launch
            isLoading = true
            // Comments load in pages of 10; the offset moves on only after a page loads successfully,
            // e.g. 0, then 10, then 20.
            val result = ixteLorRepository.getLeagueActivityComments(leagueId, feedItemId, commentOffset, 10)
            comments.value = result
            if (result is Success) commentOffset += 10
        }
    }

    fun loadFeed() {
        viewModelScope.launch {
            isLoading = true
            val leagueId = league.leagueId ?: return@launch
            val result = ixteLorRepository.getActivitiesFeed(leagueId, offset, pageSize)
            // The when covers both result kinds: a successful payload is turned into feed items,
            // and an error is passed on unchanged.
            val mapped =
                when (result) {
                    is Success ->
                        Success(ActivityFeedMapper.getFeedItems(result.data))
                    is ErrorResult ->
                        ErrorResult(result.error)
                }
            feedItems.value = mapped
        }
    }

    fun switchLeague(newLeagueId: String, newName: String, competitionId: String) {
        // Changes the shared league object in place, so loadFeed's coroutine reads the new id when
        // it starts.
        league.leagueId = newLeagueId
        league.leagueName = newName
        league.competitionId = competitionId
        offset = 0
        loadFeed()
    }

    // Builds the details item for manager join/leave and unlock notifications; other types are ignored.
    fun handleEvent(result: LeagueActivitiesActivityDetailsResponse) {
        when (result.type) {
            NotificationType.JoinedLeague.type,
            NotificationType.LeftLeague.type -> {
                // Missing text fields become empty strings, while the numeric fields stay null.
                eventLiveData.value = ActivityFeedMapper.createManagerDetails(
                    feedType = result.type,
                    lastUpdatedAt = result.dateTime ?: "",
                    managerId = result.data?.managerId ?: "",
                    managerName = result.data?.managerName ?: "",
                    managerWhoInvited = result.data?.whoInvitedNewManager ?: "",
                    numberOfSeasonsPlayed = result.data?.managerSeasonsPlayed,
                    remainingDaysLeftInLeague = result.data?.daysLeftInLeague,
                    numberOfManagersInLeague = result.data?.leagueManagersCount,
                    leagueName = league.leagueName
                )
            }

            NotificationType.UserUnlocked.type -> {
                // Matchday, placement and points come straight from the response data and may be
                // null.
                eventLiveData.value = ActivityFeedMapper.createManagerUnlockedDetails(
                    feedType = result.type,
                    lastUpdatedAt = result.dateTime ?: "",
                    managerId = result.data?.managerId ?: "",
                    managerName = result.data?.managerName ?: "",
                    matchDay = result.data?.day,
                    placement = result.data?.placement,
                    totalPoints = result.data?.totalPoints,
                )
            }

            else -> return
        }
    }
}
