package api.response

import com.google.gson.annotations.SerializedName

/**
 * Response model for the support contact information endpoint.
 *
 * @property supportMail The support e-mail address (may be null when the API omits it).
 */
data class SupportContactInfoResponse(
    @SerializedName("sm") val supportMail: String?
)
