package listeners

/** Takes an item into a list at a position. */
interface ItemInserter {
    fun addItem(position: Int, itemToAdd: Any)
}
