package api.request

import app.annotations.JsonKey

/**
 * The email is the only field, and its type lets it be null.
 */
data class ForgotPasswordV4Request(
    @JsonKey("em")
    val email: String?
)
