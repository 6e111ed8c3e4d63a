/*
 * Numeric codes for the kinds of live event. The codes are not contiguous: 29, then 36 to 41.
 */
package app.events

enum class LiveEventType(val type: Int) {
    PlayerEvent(type = 36),
    MessagesEvent(type = 29),
    MatchStatusChanged(type = 37),
    MatchGoalsChanged(type = 38),
    MatchMinuteChanged(type = 39),
    MatchDayStatusChanged(type = 40),
    ZalneRiaTeamChanged(type = 41)
}
