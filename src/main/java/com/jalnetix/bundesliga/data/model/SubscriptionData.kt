package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are non-null with no defaults, so callers must supply each.
 */
data class SubscriptionData(
    @c("sk")
    var subscriptionKey: String,
    @c("st")
    var subscriptionType: String
)
