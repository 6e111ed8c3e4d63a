/*
 * Holds an optional last-seen time in milliseconds and a streak count that starts at zero.
 */
package app.data.chat

class ChatSeparatorData {
    var lastSeenMillis: Long? = null
    var streakDays: Int = 0
}
