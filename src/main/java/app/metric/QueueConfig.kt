package app.metric

/**
 * Settings for a file-backed queue: capacity bounds stored elements, batchSize bounds one send.
 */
interface QueueConfig<T> {

    /**
     * Return the file name in which the events will be stored.
     */
    val queueFilename: String

    /**
     * Return maximum number of elements able to be stored in the queue.
     */
    val capacity: Int

    /**
     * Return the element class to be stored.
     */
    val metricClass: Class<T>

    /**
     * Return the number of elements to consume at once when sending them.
     */
    val batchSize: Int
}
