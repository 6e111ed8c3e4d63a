/*
 * Request body sending a Facebook token plus a free-form JSON object, under "fbtkn" and "rep".
 */
package api.request

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class LoginFacebookRequest(
    @SerializedName("fbtkn")
    val facebookToken: String?,
    @SerializedName("rep")
    val refParams: JsonObject?
)
