/*
 * Reads the IAB TCF bit-string fields from the app's default shared preferences file once, when
 * the object is built, and answers whether a given 1-based id is set in one of them. The five
 * properties are filled by readPrefString during construction. Callers pass one of them to
 * isConsentBitSet, which returns false for a missing string or an out-of-range id instead of
 * failing.
 */
package ads.consent

import android.content.Context
import android.util.Log
import app.timing.Logger
import app.timing.Tagged

internal class BinaryConsentReader(context: Context) : Tagged {
	
	/**
	 * Each field is null when its key is absent, and isConsentBitSet then treats every id in it as
	 * unset.
	 */
	val vendorConsents = readPrefString(context, "IABTCF_VendorConsents")

	val vendorLegitimateInterests = readPrefString(context, "IABTCF_VendorLegitimateInterests")

	val purposeConsents = readPrefString(context, "IABTCF_PurposeConsents")

	val purposeLegitimateInterests = readPrefString(context, "IABTCF_PurposeLegitimateInterests")

	val specialFeaturesOptIns = readPrefString(context, "IABTCF_SpecialFeaturesOptIns")
	
	fun readPrefString(
		context: Context,
		key: String
	): String? {
		val pref = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
		val prefString = pref.getString(key, null)
		if (prefString != null) {
			if (Logger.isLoggable(Log.VERBOSE)) {
				Logger.log(Log.VERBOSE, Logger.message(this, "Found binary string for key $key:\n$prefString"))
			}
		} else {
			if (Logger.isLoggable(Log.ERROR)) {
				Logger.log(Log.ERROR, Logger.message(this, "Value for $key not found in shared preferences"))
			}
		}
		return prefString
	}
	
	fun isConsentBitSet(
		bits: String?,
		id: Int,
		name: String
	): Boolean {
		if (Logger.isLoggable(Log.VERBOSE)) {
			Logger.log(Log.VERBOSE, Logger.message(this, "Checking consent for $name id: $id"))
		}
		if (bits == null) {
			if (Logger.isLoggable(Log.ERROR)) {
				Logger.log(Log.ERROR, Logger.message(this, "Required binary string is null"))
			}
			return false
		}
		// Ids are 1-based, so id 1 reads index 0. With a 5-character string, ids 0 and 6 both
		// return false.
		if (id < 1 || id > bits.length) {
			if (Logger.isLoggable(Log.ERROR)) {
				Logger.log(Log.ERROR, Logger.message(this, "Index:$id not within bounds of the binary string of length:${bits.length}"))
			}
			return false
		}
		val selected: Boolean = bits[id - 1] == '1'
		if (Logger.isLoggable(Log.VERBOSE)) {
			Logger.log(Log.VERBOSE, Logger.message(this, "$name id: $id is ${if (selected) "enabled" else "disabled"}"))
		}
		return selected
	}
	
	override fun getTag(): String = "RTBTCF2ConsentReader"
}
