/*
 * Request body holding only an email address, serialized under "em".
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ForgotPasswordV4Request(
    @SerializedName("em")
    val email: String?
)
