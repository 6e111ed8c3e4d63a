/*
 * Carries an invite code read from JSON key cod, which may be null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class InviteFriendsCodeResponse(
    @SerializedName("cod")
    var code: String?
)
