/*
 * Callback with one method taking a non-null player id string.
 */
package listeners

interface PlayerSelectionListener {
    fun onPlayerSelected(playerId: String)
}
