package notifications

import com.google.gson.annotations.SerializedName

/** The user's notifications, newest first. */
class NotificationsResponse(@SerializedName("n") val notifications: List<NotificationRecord>?)
