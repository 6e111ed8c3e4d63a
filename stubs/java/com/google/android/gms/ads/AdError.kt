// Stand-in for Google Mobile Ads' AdError (the ads SDK is not served here): code, message and domain of a failed ad.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
