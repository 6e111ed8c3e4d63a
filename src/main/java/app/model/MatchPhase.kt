/*
 * Maps the start and end of each half to the integer codes 10 through 13.
 */
package app.model

enum class MatchPhase(val type: Int) {
    MatchFirstHalfStarted(10),
    MatchFirstHalfFinished(11),
    MatchSecondHalfStarted(12),
    MatchSecondHalfFinished(13)
}
