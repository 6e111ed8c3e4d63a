/*
 * Player statuses where each nonzero value is a distinct power of two, so several statuses can
 * share one Int: INJURED or RED_CARD = 1 or 8 = 9. FIT (0) adds no bit.
 */
package app.enums

@Suppress("MagicNumber")
enum class PlayerStatus(val status: Int) {
    FIT(0),
    INJURED(1),
    STRICKEN(2),
    TRAINING(4),
    RED_CARD(8),
    YELLOW_RED_CARD(16),
    FIFTH_YELLOW_CARD(32),
    NOT_IN_SQUAD(64),
    LEFT_LEAGUE(128),
    AWAY(256);
}
