/*
 * Pairs a challenge id with a matchday number, which defaults to zero.
 */
package app.events

data class MatchdayNumberEvent(var challengeId: String?, var matchdayNumber: Int = 0)
