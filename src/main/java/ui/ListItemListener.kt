package ui

/** Takes an item into a list at a position. */
interface ListItemListener {
    fun onItemAdded(position: Int, itemToAdd: Any)
}
