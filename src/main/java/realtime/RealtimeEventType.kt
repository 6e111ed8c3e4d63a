package realtime

/** Pushes that update open screens at once rather than notify. */
enum class RealtimeEventType {
    NEW_OFFER, PLAYER_STATUS_CHANGE;

    val type: String get() = name
}
