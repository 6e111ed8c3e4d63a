package api.request

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Strings and referralParameters may be null; both email opt-in flags have no default and must be
 * passed.
 */
data class RegisterUserV4Request(
    // SerializedNames..
    /**User name
     */
    @SerializedName("unm") val userName: String?,
    /**Email address
     */
    @SerializedName("em") val email: String?,
    /**Password
     */
    @SerializedName("pass") val password: String?,
    /**Referral token
     */
    @SerializedName("tkn") val referralToken: String?,
    /**Receive e-mails from the app
     */
    @SerializedName("rek") val receiveKickbaseEmails: Boolean,
    /**Receive Partner E-Mails
     */
    @SerializedName("rept") val receivePartnerEmails: Boolean,
    @SerializedName("rep") val referralParameters: JsonObject?
)
