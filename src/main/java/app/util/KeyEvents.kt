/*
 * Builds the fixed list of event type codes for goals, own goals, assists, blocked penalties,
 * joining and leaving a match, and wraps any list of such codes into PlayerKeyEvent objects.
 */
package app.util

import com.jalnetix.bundesliga.data.PlayerKeyEvent
import app.model.MatchEventType

fun getKeyEventTypes(): ArrayList<Int> {
    val keyEventTypes = ArrayList<Int>()
    keyEventTypes.add(MatchEventType.GOAL.type)
    keyEventTypes.add(MatchEventType.OWN_GOAL.type)
    keyEventTypes.add(MatchEventType.ASSIST.type)
    keyEventTypes.add(MatchEventType.BLOCKED_PENALTY.type)
    keyEventTypes.add(MatchEventType.JOINED_MATCH.type)
    keyEventTypes.add(MatchEventType.LEFT_MATCH.type)
    return keyEventTypes
}

fun toKeyEvents(keyEvents: ArrayList<Int>): ArrayList<PlayerKeyEvent> {
    val playerKeyEvents = ArrayList<PlayerKeyEvent>()
    // Input order and duplicates are kept, and each code gets null as its second argument.
    keyEvents.forEach { playerKeyEvents.add(PlayerKeyEvent(it, null)) }
    return playerKeyEvents
}
