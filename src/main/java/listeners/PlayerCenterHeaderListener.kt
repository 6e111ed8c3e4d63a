package listeners

/** Told when the player's image in the live player-center header is tapped. */
interface PlayerCenterHeaderListener {
    fun onPlayerImageClicked(playerId: Int)
}
