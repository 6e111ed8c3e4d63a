/*
 * Nullable terms, data-privacy and rules URLs, each read from a short JSON key and possibly
 * absent.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName

data class ExternalLinksResponse(
    @SerializedName("terms")
    val termsAndConditionsUrl: String?,
    @SerializedName("dapurl")
    val dataPrivacyUrl: String?,
    @SerializedName("rurl")
    val rulesUrl: String?,
)
