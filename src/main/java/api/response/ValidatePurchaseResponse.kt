/*
 * Gson-mapped purchase validation result: validity, user flags, optional pro expiry, token and its
 * expiration, permission codes, and an error code with message.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ValidatePurchaseResponse(@SerializedName("isv") val isPurchaseValid: Boolean,
                                    @SerializedName("flg") val userFlags: Int,
                                    @SerializedName("exd") val proExpiryDate: String?,
                                    @SerializedName("tkn") val token: String?,
                                    @SerializedName("tknex") val tokenExpiration: String?,
                                    @SerializedName("prms") val permissions: List<Int>?,
                                    @SerializedName("err") val errorCode: Int,
                                    @SerializedName("errMsg") val errorMessage: String?)
