package messaging

/** Told when the manager's picture in the live stats header is tapped. */
interface EventMessageListener {
    fun openPlayerProfile(playerId: String)
}
