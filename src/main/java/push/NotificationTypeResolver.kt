package push

object NotificationTypeResolver {
    /** A push with a payload is a game push; one with only a message is a plain message. */
    fun resolve(message: String?, payload: String?): NotificationType = when {
        payload != null -> NotificationType.PAYLOAD
        message != null -> NotificationType.MESSAGE
        else -> NotificationType.NONE
    }
}
