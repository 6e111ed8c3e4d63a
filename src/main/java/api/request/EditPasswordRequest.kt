package api.request

import app.annotations.JsonKey

/**
 * The oldPassword is a var and can be reassigned, and both passwords may be null.
 */
data class EditPasswordRequest(
    @JsonKey("pass")
    var oldPassword: String?,
    @JsonKey("npass")
    val newPassword: String?)
