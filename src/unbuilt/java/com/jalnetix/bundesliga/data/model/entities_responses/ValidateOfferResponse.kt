package com.jalnetix.bundesliga.data.model.entities_responses

import r7.c

/**
 * Both fields are var, so an instance can change after creation.
 */
data class ValidateOfferResponse(
    @c("sv") var severity: Int,
    @c("t") var resultType: Int
)
