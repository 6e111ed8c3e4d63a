package api.request

import app.annotations.JsonKey

/**
 * The type defaults to 2, and the name and registrationId may be null.
 */
data class FcmTokenRequest(
    @JsonKey("t")
    val type: Int = 2,
    @JsonKey("n")
    val name: String?,
    @JsonKey("conn")
    val registrationId: String?)
