/*
 * Lists a player's match or squad states, each with a fixed integer code.
 */
package app.model

enum class PlayerStatus(val status: Int) {
    NONE(0),
    INJURED(1),
    SUBSTITUTED(2),
    ON_BENCH(3),
    NOT_IN_SQUAD(4),
    START_11(5),
    FIFTH_YELLOW_CARD(6),
    RED_CARD(7),
    LEFT_LEAGUE(8)
}
