/*
 * Request body carrying the current and new password under "pass" and "npass".
 */
package api.request

import com.google.gson.annotations.SerializedName

data class EditPasswordRequest(
    @SerializedName("pass")
    var oldPassword: String?,
    @SerializedName("npass")
    val newPassword: String?)
