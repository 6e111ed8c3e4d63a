/*
 * Holds the subscription key and type, which Gson reads from the sk and sut keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ServiceClientConfigurationData(
    @SerializedName("sk")
    val subscriptionKey: String?,

    @SerializedName("sut")
    val subscriptionType: String?,
)
