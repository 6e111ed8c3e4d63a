/*
 * Gson-mapped bid result with nullable offer id, error code and error message fields.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class PlaceBidResponse(@SerializedName("ofi") var offerId: String?,
                            @SerializedName("err") var errorCode: Int?,
                            @SerializedName("errMsg") var errorMessage: String?)
