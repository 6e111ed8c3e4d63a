/*
 * Gson-mapped error payload with a nullable code, message and background file URL.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GeneralErrorResponse(@SerializedName("err") var errorCode: Int?,
                                @SerializedName("errMsg") var errorMessage: String?,
                                @SerializedName("fb") val backgroundFileUrl: String?)
