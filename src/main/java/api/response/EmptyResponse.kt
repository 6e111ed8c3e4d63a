package api.response

import com.google.gson.annotations.SerializedName

/**
 * Error response
 */
data class EmptyResponse(
    @SerializedName("err")
    var errorCode : Int = 0,
    @SerializedName("errMsg")
    var errorMessage : String = "")
