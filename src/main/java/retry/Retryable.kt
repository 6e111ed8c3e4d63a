package retry

/** A screen that can repeat its last failed request. */
interface Retryable {
    fun onRetry()
}
