/*
 * Supplies the JVM default locale's language code and the default time-zone ID.
 */
package platform.locale

import java.util.Locale
import java.util.TimeZone

internal class SystemLocaleProvider : LocaleProvider {
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getTimeZoneId(): String = TimeZone.getDefault().id
}
