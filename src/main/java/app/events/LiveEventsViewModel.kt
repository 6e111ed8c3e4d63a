/*
 * Turns PubNub realtime messages into typed live events and posts them to the live event bus.
 * Competition configurations and user permissions decide which channels to join. Every subscribe
 * path ends in subscribeToPubnub, which joins only channels not yet subscribed and swaps in one
 * fresh listener. That listener parses each message twice: first to read payloadType, then through
 * parseEvent into the matching event class. All methods share the PubNub client and the stored
 * listener, and onCleared unsubscribes, removes the listener and destroys the client, in that
 * order.
 */
package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CrashReporter
import app.util.isNowBetween
import app.enums.FeatureFlag2
import app.model.CompetitionConfiguration
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LiveEventsViewModel : ViewModel() {

    @Inject lateinit var pubNub: PubNub

    @Inject lateinit var liveEventsHelper: LiveEventBus
    @Inject lateinit var appEventsHelper: AppEventBus

    @Inject lateinit var datastore: DatastoreHelper

    /**
     * Holds the one listener this view model has registered, so that a later subscribe or
     * clearSubscriptions can remove it. It stays null until the first subscribe.
     */
    private var subscribeCallback: SubscribeCallback? = null

    private val liveEvent = MutableLiveData<LiveEvent>()

    val competitionIdLive = MutableLiveData<String>()

    /**
     * Injection must run here, before any method touches the lateinit fields; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    init {
        App.instance.component.inject(this)
    }

    /**
     * Picks the concrete class from the payloadType already read into baseEvent and parses the raw
     * message again as that class. Unknown types fall back to a plain LiveEvent.
     */
    fun parseEvent(baseEvent: LiveEvent, message: Any?): LiveEvent {
        return when (baseEvent.payloadType) {
            LiveEventType.PlayerEvent.type -> {
                Gson().fromJson<MatchPlayerEvent>(message?.toString(), MatchPlayerEvent::class.java)
            }
            LiveEventType.MessagesEvent.type -> {
                val container =
                    Gson().fromJson<MatchEventsContainer>(
                        message?.toString(),
                        MatchEventsContainer::class.java
                    )

                // A messages event bundles several events; each one is parsed by its own payload type
                container.events?.forEach {
                    // Each element is read twice: once as DefaultEvent only to get payloadType,
                    // then as its matching class. The mapping mirrors the outer when.
                    val payload = Gson().fromJson(it, DefaultEvent::class.java)

                    val liveEvent = when (payload.payloadType) {
                        LiveEventType.PlayerEvent.type -> {
                            Gson().fromJson(it, MatchPlayerEvent::class.java)
                        }
                        LiveEventType.MatchStatusChanged.type -> {
                            Gson().fromJson(it, LiveMatchStatusChangedEvent::class.java)
                        }
                        LiveEventType.MatchGoalsChanged.type -> {
                            Gson().fromJson(it, LiveMatchGoalsChangedEvent::class.java)
                        }
                        LiveEventType.MatchMinuteChanged.type -> {
                            Gson().fromJson(it, LiveMatchTimeChangedEvent::class.java)
                        }
                        LiveEventType.MatchDayStatusChanged.type -> {
                            Gson().fromJson(it, LiveMatchDayStatusChangedEvent::class.java)
                        }
                        LiveEventType.ZalneRiaTeamChanged.type -> {
                            Gson().fromJson(it, LiveZalneRiaTeamChangedEvent::class.java)
                        }
                        else -> {
                            Gson().fromJson(it, LiveEvent::class.java)
                        }
                    }

                    // The list is created only when the first element arrives, so with a null or
                    // empty events list, itemsParsed stays as Gson left it.
                    if (container.itemsParsed == null) {
                        container.itemsParsed = ArrayList<LiveEvent>()
                    }

                    container.itemsParsed?.add(liveEvent)
                }

                container
            }
            LiveEventType.MatchStatusChanged.type -> {
                Gson().fromJson<LiveMatchStatusChangedEvent>(
                    message?.toString(),
                    LiveMatchStatusChangedEvent::class.java
                )
            }
            LiveEventType.MatchGoalsChanged.type -> {
                Gson().fromJson<LiveMatchGoalsChangedEvent>(
                    message?.toString(),
                    LiveMatchGoalsChangedEvent::class.java
                )
            }
            LiveEventType.MatchMinuteChanged.type -> {
                Gson().fromJson<LiveMatchTimeChangedEvent>(
                    message?.toString(),
                    LiveMatchTimeChangedEvent::class.java
                )
            }
            LiveEventType.MatchDayStatusChanged.type -> {
                Gson().fromJson<LiveMatchDayStatusChangedEvent>(
                    message?.toString(),
                    LiveMatchDayStatusChangedEvent::class.java
                )
            }
            LiveEventType.ZalneRiaTeamChanged.type -> {
                Gson().fromJson<LiveZalneRiaTeamChangedEvent>(
                    message?.toString(),
                    LiveZalneRiaTeamChangedEvent::class.java
                )
            }
            else -> {
                Gson().fromJson<LiveEvent>(message?.toString(), LiveEvent::class.java)
            }
        }
    }

    /**
     * Waits for the first user value from the datastore before building the channel list. A null
     * configuration does nothing. A null user adds no channels, but subscribeToPubnub still runs
     * with an empty list and the competition id is still published.
     */
    fun liveMatchDayStarted(competitionConfiguration: CompetitionConfiguration?) {
        viewModelScope.launch {
            val userZ = datastore.userFlow.first()

            val competitionChannels: ArrayList<String> = arrayListOf()

            competitionConfiguration?.let { competition ->

                competition.matchSpecificRealtimeChannel?.let { matchChannel ->
                    if (!matchChannel.isBlank()) {
                        if (userZ != null && userZ.hasPermission(FeatureFlag2.MATCH_STATS_REALTIME_MESSAGES)) {
                            competitionChannels.add(matchChannel)
                        }
                    }
                }

                // Match and player channels are gated by separate feature flags, and a null or
                // blank channel name is skipped either way.
                if (userZ != null && userZ.hasPermission(FeatureFlag2.PLAYER_STATS_REALTIME_MESSAGES)) {
                    competition.playerSpecificRealtimeChannel?.let { playerChannel ->
                        if (!playerChannel.isBlank()) {
                            competitionChannels.add(playerChannel)
                        }
                    }
                }

                subscribeToPubnub(competitionChannels)

                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                competitionIdLive.value = competition.competitionId

                // The CompetitionEvent is posted in a child coroutine of the same scope, after
                // competitionIdLive has been set.
                viewModelScope.launch {
                    appEventsHelper.post(CompetitionEvent(competition.competitionId))
                }
            }
        }
    }

    /**
     * Skips subscribeToPubnub for an empty list, which would otherwise still replace the message
     * listener.
     */
    fun subscribeIfNotEmpty(realtimeChannels: ArrayList<String>) {
        if (realtimeChannels.isNotEmpty()) {
            subscribeToPubnub(realtimeChannels)
        }
    }

    /**
     * A competition contributes only if the current time falls inside its live match day window.
     * Even then, only its player channel is added, and only when the caller has the permission;
     * match channels are never added here.
     */
    fun subscribeCompetitionChannels(
        competitionConfigurations: ArrayList<CompetitionConfiguration>,
        hasPlayerSpecificRealtimeMessagesPermissions: Boolean
    ) {
        val competitionChannels: ArrayList<String> = arrayListOf()

        competitionConfigurations.forEach { competition ->
            if (isNowBetween(
                    competition.liveMatchDayStartDate,
                    competition.liveMatchDayEndDate
                )
            ) {

                competition.playerSpecificRealtimeChannel?.let { playerChannel ->
                    if (!playerChannel.isBlank()) {
                        if (hasPlayerSpecificRealtimeMessagesPermissions) {
                            competitionChannels.add(playerChannel)
                        }
                    }
                }

                // Called inside the loop with the list built so far, so channels from earlier
                // competitions are passed again. subscribeToPubnub drops the ones already
                // subscribed, and each call replaces the listener.
                subscribeToPubnub(competitionChannels)
            }
        }
    }

    /**
     * Unsubscribes from every channel and detaches the stored listener, but the field still keeps
     * the old reference.
     */
    fun clearSubscriptions() {
        pubNub.unsubscribeAll()
        subscribeCallback?.let {
            pubNub.removeListener(it)
        }
    }

    /**
     * Unsubscribes one channel at a time, and only names found in the subscribed list read once at
     * the start; names that are not subscribed are ignored.
     */
    fun unsubscribeChannels(channelsToUnsubscribe: ArrayList<String>) {
        var subscribedChannels = pubNub.subscribedChannels

        channelsToUnsubscribe.forEach { channelName ->
            if (subscribedChannels.contains(channelName)) {
                pubNub.unsubscribe(arrayListOf(channelName))
            }
        }
    }

    private fun subscribeToPubnub(realtimeChannels: ArrayList<String>) {
        val newChannels: ArrayList<String> = arrayListOf()

        // Snapshot of the channels subscribed before this call. The listener below keeps both this
        // and newChannels to decide which messages to accept.
        val subscribedChannels = pubNub.subscribedChannels

        realtimeChannels.forEach {
            if (!subscribedChannels.contains(it)) {
                newChannels.add(it)
            }
        }

        // Example: with a already subscribed and realtimeChannels [a, b], only [b] is passed to
        // subscribe.
        pubNub.subscribe(newChannels)

        // A new listener is built on every call and replaces the stored one, which is removed
        // from PubNub first.
        subscribeCallback?.let {
            pubNub.removeListener(it)
        }
        subscribeCallback = object : SubscribeCallback() {
            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
            }

            override fun message(
                pubnub: PubNub,
                pnMessageResult: PNMessageResult
            ) {
                // This listener drops messages on any channel outside the two lists it captured.
                if (newChannels.contains(pnMessageResult.channel) ||
                    subscribedChannels.contains(pnMessageResult.channel)
                ) {
                    try {
                        // The first pass reads only the common LiveEvent fields to learn
                        // payloadType; parseEvent then parses the same message again as the right
                        // class.
                        val baseEvent =
                            Gson().fromJson<LiveEvent>(
                                pnMessageResult.message.toString(),
                                LiveEvent::class.java
                            )

                        val liveEvent = parseEvent(baseEvent, pnMessageResult.message)

                        // Posting has its own catch because an exception thrown inside the
                        // launched coroutine is not caught by the surrounding try.
                        viewModelScope.launch {
                            try {
                                liveEventsHelper.post(liveEvent)
                            } catch (e: Exception) {
                                CrashReporter.logException(e)
                            }
                        }

                    } catch (t: Throwable) {
                        // Any parsing failure is logged and the message is dropped, so one bad
                        // payload does not stop later messages from being handled.
                        CrashReporter.logException(t)
                    }
                }
            }
        }

        // The listener is added only after the previous one was removed, so at most one listener
        // from this view model is attached at a time.
        pubNub.addListener(subscribeCallback!!)
    }

    override fun onCleared() {

        // Unsubscribing and removing the listener both use the client, so they run before destroy
        // is called.
        clearSubscriptions()

        pubNub.destroy()

        super.onCleared()
    }
}
