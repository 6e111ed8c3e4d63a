package app.util

/** Reports a caught error to crash reporting, as [CrashReporter.recordError] does. */
object ErrorLogger {
    @JvmStatic fun log(t: Throwable) = CrashReporter.recordError(t)
    @JvmStatic fun logError(t: Throwable) = CrashReporter.recordError(t)
    @JvmStatic fun logException(t: Throwable) = CrashReporter.recordError(t)

    /** For callers that reach the logger through an instance. */
    @JvmStatic val instance: ErrorLogger get() = this
}
