/*
 * Match states keyed by distinct power-of-two int codes, except NONE (0).
 */
package app.model

enum class MatchStatus(val status: Int) {
    NONE(0),
    STARTED(1),
    FINISHED(2),
    FIRST_HALF_FINISHED(4),
    SECOND_HALF_FINISHED(8),
    POSTPONED(16);
}
