/*
 * Notification types carrying sparse numeric codes 19 and 21, not ordinals.
 */
package app.enums

@Suppress("MagicNumber")
enum class NotificationType(val type: Int) {
    NEW_OFFER(19),
    PLAYER_STATUS_CHANGE(21);
}
