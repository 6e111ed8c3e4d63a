package app.timing

/** The callback a TimeoutTask reports its result to. */
class TimeoutCallback(@JvmField val onResult: (TaskResult) -> Unit)
