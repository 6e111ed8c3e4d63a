package api.response

import com.google.gson.annotations.SerializedName

/**
 * Response model for the clubs list endpoint.
 *
 * @property clubIds List of club identifiers.
 */
data class ClubsListResponse(
    @SerializedName("tms") val clubIds: List<String>
)
