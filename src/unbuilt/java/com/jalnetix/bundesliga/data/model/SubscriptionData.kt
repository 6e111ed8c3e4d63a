package com.jalnetix.bundesliga.data.model

import r7.c

/**
 * Both fields are non-null with no defaults, so callers must supply each.
 */
data class SubscriptionData(
    @c("sk")
    var subscriptionKey: String,
    @c("st")
    var subscriptionType: String
)
