package api.request

import com.google.gson.JsonObject as l_2
import app.annotations.c_2

/**
 * Strings and referralParameters may be null; both email opt-in flags have no default and must be
 * passed.
 */
data class RegisterUserV4Request(
    // JsonKeys..
    /**User name
     */
    @c_2("unm") val userName: String?,
    /**Email address
     */
    @c_2("em") val email: String?,
    /**Password
     */
    @c_2("pass") val password: String?,
    /**Referral token
     */
    @c_2("tkn") val referralToken: String?,
    /**Receive e-mails from the app
     */
    @c_2("rek") val receiveKickbaseEmails: Boolean,
    /**Receive Partner E-Mails
     */
    @c_2("rept") val receivePartnerEmails: Boolean,
    @c_2("rep") val referralParameters: l_2?
)
