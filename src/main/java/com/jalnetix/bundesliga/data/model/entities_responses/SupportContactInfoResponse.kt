package com.jalnetix.bundesliga.data.model.entities_responses

import com.google.gson.annotations.SerializedName as c

/**
 * The address is nullable, so callers need a fallback when none arrives.
 */
data class SupportContactInfoResponse(
    @c("sm") val supportMail: String?
)
