package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are var, so an instance can change after creation.
 */
data class ValidateOfferResponse(
    @c("sv") var severity: Int,
    @c("t") var resultType: Int
)
