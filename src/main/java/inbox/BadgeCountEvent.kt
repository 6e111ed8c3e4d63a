package inbox

/** The number of unread notifications, posted whenever the notification list changes. */
class BadgeCountEvent(val count: Int)
