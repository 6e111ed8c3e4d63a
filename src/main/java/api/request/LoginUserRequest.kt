/*
 * Request body with an email and password, serialized as "em" and "pass".
 */
package api.request

import com.google.gson.annotations.SerializedName

data class LoginUserRequest(
    @SerializedName("em")
    val userEmail: String?,
    @SerializedName("pass")
    val password: String?
)
