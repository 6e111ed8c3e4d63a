/*
 * Turns a match details response into a MatchTimeline in one pass over its events. Each event with
 * a key event code becomes at most one FixtureItem row: a player event row when it has a player
 * name, or a period marker row when it has none. Two private Int extensions sort the parsed codes
 * into scoring events and period phases. Three counters are kept alongside the row list and handed
 * to MatchTimeline with it. Besides the response, the only input is isLive, which picks the color
 * of player events.
 */
package app.util

import app.fixture.MatchDetailsResponse
import app.model.MatchEventType
import app.model.MatchPhase
import com.jalnetix.bundesliga.R
import app.fixturemodel.FixtureEvent
import app.fixturemodel.FixtureItem
import app.fixturemodel.MatchMinutes
import app.fixturemodel.MatchTimeline

object MatchTimelineBuilder {

    /**
     * Only first-half start, first-half end and second-half end return true, so a player-less
     * event with any other phase code adds no row at all.
     */
    private fun Int.isPeriodEvent(): Boolean = when (this) {
        MatchPhase.MatchFirstHalfStarted.type,
        MatchPhase.MatchFirstHalfFinished.type,
        MatchPhase.MatchSecondHalfFinished.type -> true
        else -> false
    }

    /**
     * Assists and blocked penalties count as goal events alongside goals.
     */
    private fun Int.isScoringEvent(): Boolean = when (this) {
        MatchEventType.GOAL.type,
        MatchEventType.ASSIST.type,
        MatchEventType.BLOCKED_PENALTY.type -> true
        else -> false
    }

    fun buildTimeline(
        isLive: Boolean?,
        matchDetails: MatchDetailsResponse
    ): MatchTimeline {
        // Rows are appended in the order the response lists its events; nothing here sorts them by
        // match time.
        val fixtureEvents = arrayListOf<FixtureItem>()
        var regularEvents = 0
        var goalEvents = 0
        var minuteEvents = 0

        // Events with a null keyEvent are skipped. Events with a player name become player items.
        // Those without one are kept only if they are period markers.
        matchDetails.events?.forEach { event ->
                val keyEvent = event.keyEvent?.toInt()
                val playerName = event.playerName
                if(keyEvent != null) {
                    if(playerName != null){
                        val isGoalEvent: Boolean = keyEvent.isScoringEvent()
                        // This is an Int, not a Boolean: 1 when the event's teamId string equals
                        // teamOneId converted to a string, otherwise 2, so a team id that matches
                        // nothing also lands on team 2.
                        val isTeamOne: Int =
                            if (event.teamId == matchDetails.teamOneId.toString()) 1 else 2
                        // A null isLive counts as not live, so only an explicit true picks the
                        // alert color.
                        val eventColor: Int =
                            if (isLive == true) R.color.kb4_alert else R.color.kb4_secondary

                        // The eighth argument is true only when the related event has a player
                        // name; its key event and name are passed on as they are, so either may be
                        // null.
                        val fixtureEvent = FixtureEvent(
                            keyEvent,
                            playerName,
                            event.matchTime,
                            event.playerId,
                            isGoalEvent,
                            isTeamOne,
                            eventColor,
                            event.relatedEvent?.playerName != null,
                            event.relatedEvent?.keyEvent,
                            event.relatedEvent?.playerName,
                        )

                        fixtureEvents.add(
                            FixtureItem(
                                isEvent = true,
                                event = fixtureEvent,
                                matchMinutes = null
                            )
                        )

                        // E.g. a goal, an assist and a yellow-card event with players give
                        // goalEvents 2 and regularEvents 1.
                        if (isGoalEvent) goalEvents++ else regularEvents++
                    }else {
                        if (keyEvent.isPeriodEvent()) {
                            // Kickoff and full time get the whistle icon, and the end of the first
                            // half gets the halftime icon.
                            val minuteIcon = when (keyEvent) {
                                MatchPhase.MatchFirstHalfStarted.type,
                                MatchPhase.MatchSecondHalfFinished.type -> R.drawable.ic_fixture_event_whistle
                                else -> R.drawable.ic_fixture_event_halftime
                            }
                            // The last MatchMinutes argument is false only for the first-half
                            // start and true for both finish phases.
                            fixtureEvents.add(
                                FixtureItem(
                                    isEvent = false,
                                    event = null,
                                    matchMinutes = MatchMinutes(
                                        type = keyEvent,
                                        minute = event.matchTime,
                                        minuteIcon,
                                        keyEvent != MatchPhase.MatchFirstHalfStarted.type
                                    )
                                )
                            )
                            // Counts only period rows, so kickoff, halftime and full time give 3.
                            minuteEvents++
                        }
                    }
                }
            }

        // The three counters together equal the number of items in events.
        return MatchTimeline(minuteEvents, goalEvents, regularEvents, events = fixtureEvents)
    }
}
