/*
 * Callback through which PlayerAdapter reports a tapped player's id.
 */
package adapter

interface PlayerClickListener {
    fun onPlayerClicked(playerId: String?)
}
