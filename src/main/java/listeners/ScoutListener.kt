package listeners

import scoutlist.AddRemoveScoutListener

/** Told when the player was added to or removed from the scout list. */
interface ScoutListener : AddRemoveScoutListener {
    fun onScoutAdded()
    fun onScoutRemoved()
    override fun onScoutListChanged() {}
}
