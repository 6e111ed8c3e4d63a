package app.model

import app.activity2.CrashReporter
import app.activity2.currentMillis
import app.activity2.parseMillisOrZero
import app.annotations.JsonKey

data class ChatToken(
    @JsonKey("tkn")
    var token: String,
    @JsonKey("tknex")
    val tokenExpiry: String
) {
    fun isExpired(): Boolean {
        try {
            if (token.isEmpty()) {
                return true
            }
            // An expiry equal to now already counts as expired.
            return tokenExpiry.parseMillisOrZero() <= currentMillis()
        } catch (e: Exception) {
            CrashReporter.e(e)
        }
        // Any failure is reported, then treated as expired.
        return true
    }
}
