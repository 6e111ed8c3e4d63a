package messaging

/** Told when the manager's picture in the live stats header is tapped. */
interface ManagerImageClickListener {
    fun openPlayerProfile(playerId: String)
}
