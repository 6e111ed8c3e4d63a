package app.model

/**
 * Contains the type of events during a match.
 * @property NONE Empty type
 * @property GOAL Goal event
 * @property OWN_GOAL Own goal event
 * @property ASSIST Assist event
 * @property YELLOW_CARD Yellow card event
 * @property YELLOW_RED_CARD Yellow red card event
 * @property RED_CARD red card event
 * @property BLOCKED_PENALTY Blocked penalty event
 * @property JOINED_MATCH Joined match event
 * @property LEFT_MATCH Left match event
 */
enum class MatchEventType(val type: Int) {
    /**
     * Code 0 is NONE. Real events use codes 1 to 9, and each code equals its ordinal.
     */
    NONE(0),
    GOAL(1),
    OWN_GOAL(2),
    ASSIST(3),
    YELLOW_CARD(4),
    YELLOW_RED_CARD(5),
    RED_CARD(6),
    BLOCKED_PENALTY(7),
    JOINED_MATCH(8),
    LEFT_MATCH(9)
}
