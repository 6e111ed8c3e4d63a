package app.timing

/** The callback a TimeoutTask reports its result to. */
class CacheInvalidationItem(@JvmField val onResult: (TaskResult) -> Unit)
