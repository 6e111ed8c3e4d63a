/*
 * Stores one consent flag in the injected SharedPreferences. isConsentGiven reads false until
 * setConsentGiven has stored a value.
 */
package consent

import android.content.SharedPreferences

open class ConsentPreferences(open val sharedPreferences: SharedPreferences) {

    open fun isConsentGiven(): Boolean {
        return sharedPreferences.getBoolean(CONSENT_GIVEN_KEY, false)
    }

    open fun setConsentGiven(consentGiven: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(CONSENT_GIVEN_KEY, consentGiven)
            // apply writes to disk in the background, but reads in this process see the new value
            // at once.
            apply()
        }
    }

    companion object {
        private const val CONSENT_GIVEN_KEY = "CRTO_ConsentGiven"
    }
}
