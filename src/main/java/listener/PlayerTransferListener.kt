package listener

/** Taps on a player's photo in a manager's transfer list, with the player's id. */
interface PlayerTransferListener {
    fun onPlayerSelected(playerId: String)
}
