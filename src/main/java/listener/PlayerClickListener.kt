/*
 * Callback for a player click whose id may be null.
 */
package listener

fun interface PlayerClickListener {
    fun onPlayerClick(playerId: String?)
}
