/*
 * Holds an offer check result as integer severity and result-type codes.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName

data class ValidateOfferResponse(
    @SerializedName("sv") var severity: Int,
    @SerializedName("t") var resultType: Int
)
