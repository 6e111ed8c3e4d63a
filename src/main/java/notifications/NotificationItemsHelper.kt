/*
 * Counts the notifications whose record has a null or blank read date.
 */
package notifications

object NotificationItemsHelper {
    fun countUnread(items: List<NotificationItem>): Int = items.count { it.record?.readDate.isNullOrBlank() }
}
