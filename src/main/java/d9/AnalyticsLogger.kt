package d9

/** The older screens' analytics calls, sent through app.events2 (also imported as util./utils./helpers.AnalyticsLogger). */
object AnalyticsLogger {

    @JvmStatic @JvmOverloads
    fun logEvent(name: String, properties: Map<String, Any>? = null) =
        app.events2.trackEventWithProperties(name, properties?.let { HashMap(it) })

    @JvmStatic @JvmOverloads
    fun log(name: String, properties: Map<String, Any>? = null) = logEvent(name, properties)

    @JvmStatic fun setUserProperty(name: String, value: Any?) = app.events2.setUserProperty(name, value)
}

fun logEvent(name: String) = AnalyticsLogger.logEvent(name)
