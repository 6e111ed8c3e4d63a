package adapters

import notifications.NotificationItem

/**
 * Callbacks for notification rows: a general tap, a player tap and a player badge tap.
 */
interface NotificationsAdapterListener {
    fun onItemClick(item: NotificationItem)
    fun onPlayerClick(item: NotificationItem)
    fun onPlayerBadgeClick(item: NotificationItem)
}
