package app.model

import app.annotations.JsonKey

/**
 * expiryDate may be null. permission is a plain Int, with no range checked here.
 */
data class SubscriptionStatusData(
        @field:JsonKey("prms")
        val permission: Int,
        @field:JsonKey("exd")
        val expiryDate: String?)
