/*
 * Match states mapped to integer codes; apart from NONE at zero, each code is a distinct power of
 * two.
 */
package api.response

enum class MatchStatus(val status: Int?) {
    NONE(0),
    STARTED(1),
    FINISHED(2),
    FIRST_HALF_FINISHED(4),
    SECOND_HALF_STARTED(8),
    POSTPONED(16),
    EXTRA_TIME_FIRST_HALF_STARTED(32),
    EXTRA_TIME_SECOND_HALF_STARTED(64),
    EXTRA_TIME_FIRST_HALF_FINISHED(128),
    EXTRA_TIME_FINISHED(256),
    EXTRA_TIME_SECOND_HALF_FINISHED(512),
    PENALTY_SHOOTOUT(1024)
}
