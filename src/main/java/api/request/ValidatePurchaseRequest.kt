/*
 * Holds a numeric store type and nullable receipt text for a purchase validation request.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ValidatePurchaseRequest(
    // SerializedNames..
    @SerializedName("stot") val storeType: Int,
    @SerializedName("rct") val receipt: String?
)
