package api.request

import app.annotations.JsonKey

/**
 * The email and password are both nullable, and nothing here checks them.
 */
data class LoginUserRequest(
    @JsonKey("em")
    val userEmail: String?,
    @JsonKey("pass")
    val password: String?
)
