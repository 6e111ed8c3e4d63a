/*
 * Holds a chat token and its expiry text, read by Gson, and decides whether the token can still be
 * used.
 */
package app.model

import app.util.CrashReporter
import app.util.currentMillis
import app.util.parseMillisOrZero
import com.google.gson.annotations.SerializedName

data class ChatToken(
    @SerializedName("tkn")
    var token: String,
    @SerializedName("tknex")
    val tokenExpiry: String
) {
    /**
     * Returns true for an empty token, for an expiry at or before the current time, or when
     * checking throws.
     */
    fun isExpired(): Boolean {
        try {
            if (token.isEmpty()) {
                return true
            }
            return tokenExpiry.parseMillisOrZero() <= currentMillis()
        } catch (e: Exception) {
            // After reporting, control falls through to return true, so any failure counts as
            // expired.
            CrashReporter.e(e)
        }
        return true
    }
}
