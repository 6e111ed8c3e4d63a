/*
 * Enumerates challenge states, each carrying the integer code held in status.
 */
package app.model

enum class ChallengeStatus(val status: Int) {
	NONE(0),
	DECLINED(1),
	EXPIRED(2),
}
