package platform.locale

/**
 * Source of the device's language and time zone, as SystemLocaleProvider answers them.
 */
internal interface LocaleProvider {
    fun getLanguage(): String

    fun getTimeZoneId(): String
}
