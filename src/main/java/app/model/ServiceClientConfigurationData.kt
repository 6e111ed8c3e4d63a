package app.model

import app.annotations.JsonKey

/**
 * Both fields are nullable, so callers must check for null before using them.
 */
data class ServiceClientConfigurationData(
    @JsonKey("sk")
    val subscriptionKey: String?,

    @JsonKey("sut")
    val subscriptionType: String?,
)
