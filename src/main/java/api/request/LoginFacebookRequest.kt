package api.request

import app.annotations.JsonKey
import com.google.gson.JsonObject as l_2

/**
 * Both the token and refParams are nullable, and refParams is passed through as given.
 */
data class LoginFacebookRequest(
    @JsonKey("fbtkn")
    val facebookToken: String?,
    @JsonKey("rep")
    val refParams: l_2?
)
