/*
 * Request body registering a token under "conn" with a name, where type defaults to 2.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class FcmTokenRequest(
    @SerializedName("t")
    val type: Int = 2,
    @SerializedName("n")
    val name: String?,
    @SerializedName("conn")
    val registrationId: String?)
