/*
 * Carries an email and a username, both nullable, serialized under the keys em and unm.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UpdateAccountSettingsRequest(
    // SerializedNames..
    /**
     * Account email
     */
    @SerializedName("em") val email: String?,
    /**
     * Account username
     */
    @SerializedName("unm") val username: String?
)
