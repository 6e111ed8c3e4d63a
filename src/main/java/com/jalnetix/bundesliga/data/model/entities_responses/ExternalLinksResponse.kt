package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName as c

/**
 * Each URL is nullable and may be missing independently of the others.
 */
data class ExternalLinksResponse(
    @c("terms")
    val termsAndConditionsUrl: String?,
    @c("dapurl")
    val dataPrivacyUrl: String?,
    @c("rurl")
    val rulesUrl: String?,
)
