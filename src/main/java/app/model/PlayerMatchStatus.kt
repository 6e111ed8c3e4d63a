package app.model

/**
 * Player match status
 * @property UNKNOWN Unknown
 * @property PRE_MATCH Before the match
 * @property LIVE Player is playing
 * @property SUBSTITUTED Player is substituted
 * @property POST_MATCH After the match
 * @property BENCH Player is on the bench
 * @property NOT_IN_SQUAD Player is not in the squad
 * @property HALF_TIME Half time
 */
enum class PlayerMatchStatus(val status: Int) {
    UNKNOWN(0),
    PRE_MATCH(1),
    LIVE(2),
    SUBSTITUTED(3),
    POST_MATCH(4),
    BENCH(5),
    NOT_IN_SQUAD(6),
    /**
     * HALF_TIME takes code 7 after NOT_IN_SQUAD, rather than sitting between LIVE and POST_MATCH.
     */
    HALF_TIME(7),
}
