package api.response

import app.annotations.JsonKey

/**
 * Both keywords and timeout are nullable, so callers must handle absent values.
 */
data class AdConfigurationData(
    @JsonKey("k") val keywords: List<String>?,
    @JsonKey("t") val timeout: Long?) {

}
