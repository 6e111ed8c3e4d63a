package scoutlist

/** Told when the player was added to or removed from the scout list. */
interface AddRemoveScoutListener {
    fun onScoutListChanged()
}
