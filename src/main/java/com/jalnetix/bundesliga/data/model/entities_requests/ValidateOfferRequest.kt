package com.jalnetix.bundesliga.data.model.entities_requests

import com.google.gson.annotations.SerializedName as c

/**
 * price is a Long, so amounts beyond the Int range are kept.
 */
data class ValidateOfferRequest(
    @c("prc")
    var price: Long
)
