package api.response

import app.annotations.JsonKey

/**
 * Response model for the support contact information endpoint.
 *
 * @property supportMail The support e-mail address (may be null when the API omits it).
 */
data class SupportContactInfoResponse(
    @JsonKey("sm") val supportMail: String?
)
