/*
 * Subscription state from JSON: an int permission level and an optional expiry date string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusData(
        @field:SerializedName("prms")
        val permission: Int,
        @field:SerializedName("exd")
        val expiryDate: String?)
