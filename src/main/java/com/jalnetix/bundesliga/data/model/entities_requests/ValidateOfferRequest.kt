/*
 * Request body holding one offer price, written under the JSON key prc.
 */
package com.jalnetix.bundesliga.data.model.entities_requests

import com.google.gson.annotations.SerializedName

data class ValidateOfferRequest(
    @SerializedName("prc")
    var price: Long
)
