package helpers

import androidx.core.app.NotificationManagerCompat
import com.jalnetix.bundesliga.App

/** The older screens' analytics calls, sent through app.events. */
object AnalyticsLogger {

    @JvmStatic @JvmOverloads
    fun logEvent(name: String, properties: Map<String, Any>? = null) =
        app.events.trackEventWithProperties(name, properties?.let { HashMap(it) })

    @JvmStatic @JvmOverloads
    fun log(name: String, properties: Map<String, Any>? = null) = logEvent(name, properties)

    @JvmStatic fun setUserProperty(name: String, value: Any?) = app.events.setUserProperty(name, value)

    /** A yes/no property of the user's analytics profile, e.g. "MSG-push": whether the user takes push messages. */
    @JvmStatic fun setUserFlag(name: String, value: Boolean) = setUserProperty(name, value)

    @JvmStatic fun logMessage(messingAnalyticsEvent: String, isPushEnabled: Boolean) = setUserFlag(messingAnalyticsEvent, isPushEnabled)

    /** "Manager" for a manager league (no challenge type), else "Challenge". */
    @JvmStatic fun getModeType(challengeType: Int?): String = if (challengeType == null) "Manager" else "Challenge"

    @JvmStatic fun getChallengeType(challengeType: Int?): String = challengeType?.toString() ?: ""

    /** Whether the device lets the app show notifications. */
    @JvmStatic fun currentSettings(): Boolean = NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
}

fun logEvent(name: String) = AnalyticsLogger.logEvent(name)
