/*
 * Holds the state for a player's match screen and publishes every result through LiveData set from
 * viewModelScope. getDataFromBackend loads the player center response for screenData into
 * matchOverviewState, and updateMatchOverview stores club ids and mapped data from a response
 * passed to it. processPlayerEvents turns a raw event list into a sorted timeline plus one summary
 * event for post-match corrections. It shares the totalPoints and eventCount counters with
 * addPlayerPoints, and only getDataFromBackend resets them. subscribeToLiveEvents forwards
 * selected live bus events into liveEvents.
 */
package playercenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.mapToPlayerCenterData
import api.response.PlayerCenterResponse
import api.response.UserV4
import app.util.CrashReporter
import app.util.LoadResult
import app.util.isEventTypeInFixedSet
import app.competition.CompetitionSectionRepository
import app.enums.FeatureFlag2
import app.enums.NavigationSection
import app.events.LiveEvent
import app.events.LiveEventType
import app.events.MatchPlayerEvent
import app.events.LiveEventBus
import app.model.PlayerCenterData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.data.model.ScreenData
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PlayerCenterViewModel : ViewModel() {
    /**
     * Set by App.instance.component.inject in init; reading any lateinit field before that throws.
     */
    @Inject
    lateinit var liveEventsHelper: LiveEventBus

    @Inject
    lateinit var datastore: DatastoreHelper

    @Inject
    lateinit var competitionSectionRepository: CompetitionSectionRepository

    val liveEvents = MutableLiveData<LiveEvent>()
    val matchOverviewState = MutableLiveData<LoadResult<PlayerCenterResponse>>()
    val processedEvents = MutableLiveData<Pair<MatchPlayerEvent?, List<MatchPlayerEvent>>>()

    init {
        App.instance.component.inject(this)
    }

    var screenData: ScreenData? = null
    var currentUser: UserV4? = null
    var clubTwoId: String? = null
        private set
    var clubOneId: String? = null
        private set
    var subscribed: Boolean = false
    var isLive: Boolean = false

    /**
     * Running sum and count of post-match correction points. Both processPlayerEvents and
     * addPlayerPoints add to them, so processing again without a reload keeps adding.
     */
    private var totalPoints = 0
    private var eventCount = 0

    var playerCenterData: PlayerCenterData? = null
        private set

    private fun postLiveEvent(liveEvent: LiveEvent) {
        liveEvents.value = liveEvent
    }

    fun getDataFromBackend() {
        // The counters are reset even when screenData is null and nothing is loaded.
        totalPoints = 0
        eventCount = 0
        screenData?.let { screenData ->
            viewModelScope.launch {
                currentUser = datastore.currentUser

                // Get data from backend
                val leagueId = when (this@PlayerCenterViewModel.screenData?.fromSection) {
                    NavigationSection.MANAGER.section -> screenData.leagueId
                    NavigationSection.CASUAL.section -> screenData.challengeLeagueId
                    else -> null
                }

                // The repository's LoadResult, success or failure, is published as it is.
                matchOverviewState.value = competitionSectionRepository.getPlayerCenter(
                    screenData.competitionId, screenData.playerId, screenData.selectedDay, leagueId
                )
            }
        }
    }

    fun updateMatchOverview(result: PlayerCenterResponse) {
        clubOneId = result.clubOneId
        clubTwoId = result.clubTwoId
        playerCenterData = result.mapToPlayerCenterData()
    }

    fun processPlayerEvents(matchPlayerEvents: ArrayList<MatchPlayerEvent>?) {
        viewModelScope.launch {
            // Ids are resolved only after the full pass, so a correction may point at an event
            // that appears later in the list.
            val eventsToRemoveList = ArrayList<String>()

            matchPlayerEvents?.let {
                val mappedPlayerEvents = ArrayList<MatchPlayerEvent>()
                for (event in matchPlayerEvents) {
                    val isPostMatchCorrectionEvent =
                        event.eventAttribute == EventAttribute.POST_MATCH_CORRECTION.type
                    val hasCorrectedEvent = event.correctedEventId != null

                    // Mark events to be corrected
                    if (hasCorrectedEvent) {
                        // An event that corrects another is never listed itself; its target is
                        // flagged below.
                        eventsToRemoveList.add(event.correctedEventId ?: "")
                    }

                    // Discard event if it shouldn't be shown
                    if (isPostMatchCorrectionEvent) {
                        totalPoints += event.playerPoints ?: 0
                        eventCount++
                    } else if (!isEventTypeInFixedSet(event.eventTypeId) && !hasCorrectedEvent) {
                        mappedPlayerEvents.add(event)
                    }
                }

                var postMatchEvent: MatchPlayerEvent? = null
                // The summary exists only if the counters show at least one event, including
                // counts from earlier calls or addPlayerPoints.
                if (eventCount != 0) {
                    postMatchEvent = MatchPlayerEvent(111111, "", totalPoints, null, null, null,
                        null, null, null, "", EventAttribute.POST_MATCH_CORRECTION.type,
                        null, eventCount, false)
                }

                // Mark corrected events as withdrawn
                for (correctedEventId in eventsToRemoveList) {
                    mappedPlayerEvents.find { it.eventId == correctedEventId }?.isWithdrawn = true
                }

                // Compares rhs to lhs so the newest come first; compareValues ranks null lowest,
                // so a null matchTime sorts last.
                mappedPlayerEvents.sortWith { lhs, rhs ->
                    compareValues(rhs.matchTime, lhs.matchTime)
                }

                // The summary, which may be null, is paired with the list; a null input list posts
                // nothing.
                processedEvents.value = Pair(postMatchEvent, mappedPlayerEvents)
            }
        }
    }

    /**
     * A null point value still counts as one event.
     */
    fun addPlayerPoints(playerPoints: Int?) {
        totalPoints += playerPoints ?: 0
        eventCount++
    }

    fun subscribeToLiveEvents() {
        viewModelScope.launch {
            try {
                // With no user or no STATUS_MEMBER permission, no subscription is made and nothing
                // is posted.
                datastore.currentUser?.let { currentUser ->
                    // listen to live events
                    if (currentUser.hasPermission(FeatureFlag2.STATUS_MEMBER)) {
                        // Only five payload types pass; collect suspends until viewModelScope is
                        // cancelled.
                        liveEventsHelper.events.filter {
                            it.payloadType == LiveEventType.PlayerEvent.type ||
                                    it.payloadType == LiveEventType.MessagesEvent.type ||
                                    it.payloadType == LiveEventType.MatchStatusChanged.type ||
                                    it.payloadType == LiveEventType.MatchGoalsChanged.type ||
                                    it.payloadType == LiveEventType.MatchMinuteChanged.type
                        }.collect {
                            postLiveEvent(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so clearing the ViewModel ends the coroutine normally;
                // any other error is reported and ends the subscription.
                if (e is CancellationException) throw e
                CrashReporter.report(e)
            }
        }
    }
}
