package ads.consent

/**
 * Holds the last IAB US privacy string read from the preferences (null when none is stored).
 */
internal class UsPrivacyStore {
    var usPrivacyString: String? = null
}
