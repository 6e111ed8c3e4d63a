/*
 * A single-method callback that is told which player id was tapped.
 */
package player

fun interface PlayerClickListener {
    fun onPlayerClicked(playerId: String)
}
