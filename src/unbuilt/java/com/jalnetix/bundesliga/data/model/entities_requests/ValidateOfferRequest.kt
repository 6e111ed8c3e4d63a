package com.jalnetix.bundesliga.data.model.entities_requests

import r7.c

/**
 * price is a Long, so amounts beyond the Int range are kept.
 */
data class ValidateOfferRequest(
    @c("prc")
    var price: Long
)
