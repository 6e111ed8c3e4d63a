/*
 * Push kinds NotificationTypeResolver returns: message, payload, or neither.
 */
package push

enum class NotificationType { MESSAGE, PAYLOAD, NONE }
