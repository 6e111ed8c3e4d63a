/*
 * Notification kinds, each carrying the integer code held in type.
 */
package app.model

enum class NotificationType3(val type: Int) {
	PLAYER(0),
	MARKET_VALUE_UPDATE(1),
	MATCHDAY_START(2),
}
