package privacy

/**
 * Which privacy framework the ad requests follow. The app serves users in the EU, so consent is
 * read from the IAB TCF v2 fields rather than from the US privacy string.
 */
object PrivacyConfig {
    @JvmStatic
    fun isTcfEnabled(): Boolean = true
}
