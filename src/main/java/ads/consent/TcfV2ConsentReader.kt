/*
 * Turns the stored TCF v2 consent fields into two yes/no answers, one for advertising and one for
 * precise location. The answers are kept in the companion, so every instance and RtbConsentHelper
 * see the same values. loadConsent reads the TC string: when one is present it builds a
 * BinaryConsentReader and evaluates a chain of vendor, purpose and special-feature bits, and
 * otherwise it resets both answers to null. Each call overwrites the previous answers, so they
 * reflect the preferences at the last load.
 */
package ads.consent

import android.content.Context
import android.util.Log
import app.timing.Logger
import app.timing.Tagged

internal class TcfV2ConsentReader : Tagged {
    var tcfString: String? = null
        private set
    
    fun loadConsent(context: Context) {
        // consentToVersion is 2 when a TC string is stored and 1 when it is not, and only 2 leads
        // to decoding the bit fields.
        data class v2Result(val tcfString2: String?, val consentToVersion: Int)
        
        fun readConsentString(): v2Result {
            val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            
            return when (val consent2 = prefs.getString("IABTCF_TCString", null)) {
                null -> {
                    if (Logger.isLoggable(Log.VERBOSE)) {
                        Logger.log(Log.VERBOSE, Logger.message(this, "No consent string found"))
                    }
                    v2Result(null, 1)
                }
                else -> {
                    if (Logger.isLoggable(Log.VERBOSE)) {
                        Logger.log(Log.VERBOSE, Logger.message(this, "Found consent string v2"))
                    }
                    v2Result(consent2, 2)
                }
            }
        }
        
        val result = readConsentString()
        
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.log(Log.VERBOSE, Logger.message(this, "Reading consent string from shared preferences: ${result.tcfString2}"))
        }
        tcfString = result.tcfString2
        if (result.consentToVersion == 2) {
            readConsentFromV2String(context)
        } else {
            hasAdConsent = null
            hasLocationConsent = null
        }
        
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.log(Log.VERBOSE, Logger.message(this, "Parsed AddApptr consent for advertising ID: $hasAdConsent"))
        }
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.log(Log.VERBOSE, Logger.message(this, "Parsed AddApptr consent for location: $hasLocationConsent"))
        }
    }
    
    /**
     * Each step runs only if the previous ones passed, so any failure leaves false. Vendor
     * VENDOR_ID must have consent, then PURPOSE_ADVERTISING_ID must have consent, then PURPOSE_WEB
     * and PURPOSE_LOCATION must each pass. For example, a vendor consent string of 300 characters
     * cannot reach bit 377, so both answers become false even though a TC string exists.
     */
    private fun readConsentFromV2String(context: Context) {
        val reader = BinaryConsentReader(context)
        
        var userConsentForVendor = reader.isConsentBitSet(
            reader.vendorConsents, VENDOR_ID,
            "vendor"
        )
        if (userConsentForVendor) {
            userConsentForVendor =
                reader.isConsentBitSet(reader.purposeConsents, PURPOSE_ADVERTISING_ID, "purpose")
        }
        
        // A purpose counts as granted by consent, or by legitimate interest for both vendor and purpose
        if (userConsentForVendor) {
            userConsentForVendor =
                (reader.isConsentBitSet(reader.purposeConsents, PURPOSE_WEB, "purpose") ||
                        reader.isConsentBitSet(
                            reader.vendorLegitimateInterests, VENDOR_ID,
                            "legitimate interest for vendor"
                        ) &&
                        reader.isConsentBitSet(
                            reader.purposeLegitimateInterests, PURPOSE_WEB,
                            "legitimate interest for purpose"
                        ))
        }
        
        // hasAdConsent therefore also depends on PURPOSE_LOCATION being granted, not only on the
        // advertising purposes.
        if (userConsentForVendor) {
            userConsentForVendor =
                ((reader.isConsentBitSet(reader.purposeConsents, PURPOSE_LOCATION, "purpose") ||
                        reader.isConsentBitSet(
                            reader.vendorLegitimateInterests, VENDOR_ID,
                            "legitimate interest for vendor"
                        ) &&
                        reader.isConsentBitSet(
                            reader.purposeLegitimateInterests, PURPOSE_LOCATION,
                            "legitimate interest for purpose"
                        )))
        }
        hasAdConsent = userConsentForVendor
        // Location needs everything advertising needs, plus the SPECIALFEAT_PRECISE_LOCATION
        // opt-in bit.
        hasLocationConsent = userConsentForVendor && reader.isConsentBitSet(
            reader.specialFeaturesOptIns, SPECIALFEAT_PRECISE_LOCATION,
            "special feature"
        )
    }
    
    companion object {
        private const val PURPOSE_ADVERTISING_ID = 1
        private const val PURPOSE_LOCATION = 10
        private const val PURPOSE_WEB=7
        private const val SPECIALFEAT_PRECISE_LOCATION = 1
        private const val VENDOR_ID = 377
    
        /**
         * Null when no TC string was found, which RtbConsentHelper treats as allowed. Otherwise it
         * holds the result of the full v2 chain.
         */
        var hasAdConsent: Boolean? = null
            private set

        // Boolean value as read from the consent fields, or null if no v2 consent string was found.
        var hasLocationConsent: Boolean? = null
            private set
    }
    
    override fun getTag(): String = "RTBGDPRConsentImplementation"
}
