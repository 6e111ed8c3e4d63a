package app.metric

/**
 * Queue containing [T].
 */
interface Queue<T> {

    /**
     * Return and remove at most [max] elements.
     */
    fun poll(max: Int): List<T>

    /**
     * Return the number of elements stored in the queue.
     */
    fun size(): Int

    /**
     * Add the element at the end of the queue.
     *
     * @param element element to add
     * @return true if the element was added
     */
    fun offer(element: T): Boolean
}
