package api.response

import app.annotations.JsonKey

/**
 * Error response
 */
data class EmptyResponse(
    @JsonKey("err")
    var errorCode : Int = 0,
    @JsonKey("errMsg")
    var errorMessage : String = "")
