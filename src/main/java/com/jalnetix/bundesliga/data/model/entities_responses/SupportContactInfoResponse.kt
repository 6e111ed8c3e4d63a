/*
 * Carries the support mail address, which the JSON may omit or null.
 */
package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName

data class SupportContactInfoResponse(
    @SerializedName("sm") val supportMail: String?
)
