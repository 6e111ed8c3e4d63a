package notifications

import app.events.LiveEventType

/** Payload types of the live messages as the older live screens name them. */
enum class PayloadType(val type: Int) {
    Messages(LiveEventType.MessagesEvent.type)
}
