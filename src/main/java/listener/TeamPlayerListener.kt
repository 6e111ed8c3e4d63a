/*
 * Callback taking a non-null player id; LineupView forwards PlayerClickListener's clicks to it.
 */
package listener

fun interface TeamPlayerListener {
    fun onPlayerSelected(playerId: String)
}
