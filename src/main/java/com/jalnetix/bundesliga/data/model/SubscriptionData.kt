/*
 * Subscription key and type, mapped by Gson to the JSON fields sk and st.
 */
package com.jalnetix.bundesliga.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionData(
    @SerializedName("sk")
    var subscriptionKey: String,
    @SerializedName("st")
    var subscriptionType: String
)
