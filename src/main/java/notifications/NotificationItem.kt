package notifications

import com.google.gson.annotations.SerializedName

/** One entry of the notification list. */
class NotificationItem(val record: NotificationRecord?)

/** A notification as the backend sends it; an empty read date means unread. */
class NotificationRecord(
    @SerializedName("id") val notificationId: Int?,
    @SerializedName("t") val text: String?,
    @SerializedName("rd") var readDate: String?,
    @SerializedName("d") val data: NotificationData?
)

/** What a notification is about: an achievement or a player. */
class NotificationData(
    @SerializedName("at") val achievementType: Int?,
    @SerializedName("an") val achievementName: String?,
    @SerializedName("pi") val playerId: String?
)
