package app.events

import app.model.MatchStatus
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import model.MatchReportEvent
import playercenter.EventAttribute

/* The older live screens' reading of a live event: its payload type, bundled events, kind, player and points. */

val LiveEvent.notificationPayloadType: Int? get() = payloadType

val LiveEvent.messages: List<LiveEvent>? get() = (this as? MatchEventsContainer)?.itemsParsed

val LiveEvent.playerId: String? get() = (this as? MatchPlayerEvent)?.playerId ?: (this as? MatchReportEvent)?.playerId

val LiveEvent.playerName: String? get() = (this as? MatchReportEvent)?.playerName

val LiveEvent.matchMinuteTime: Int? get() = matchTime

val LiveEvent.liveMatchEventAttribute: EventAttribute?
    get() = (this as? MatchPlayerEvent)?.eventAttribute?.let { a -> EventAttribute.entries.firstOrNull { it.type == a } }

/** The match a status, goals or time event is about; -1 for events that name none. */
val LiveEvent.matchId: Int
    get() = ((this as? LiveMatchStatusChangedEvent)?.matchId ?: (this as? LiveMatchGoalsChangedEvent)?.matchId
        ?: (this as? LiveMatchTimeChangedEvent)?.matchId)?.toIntOrNull() ?: -1

val LiveEvent.points: Int get() = (this as? MatchPlayerEvent)?.playerPoints ?: 0

/** The match phase a status change starts or ends; player events have none. */
val LiveEvent.event: PlayerEventType?
    get() = when ((this as? LiveMatchStatusChangedEvent)?.matchStatus) {
        MatchStatus.STARTED.status -> PlayerEventType.MatchFirstHalfStarted
        MatchStatus.FIRST_HALF_FINISHED.status -> PlayerEventType.MatchFirstHalfFinished
        MatchStatus.SECOND_HALF_FINISHED.status -> PlayerEventType.MatchSecondHalfFinished
        else -> null
    }
