package api.response

import app.annotations.JsonKey

/**
 * Response model for the clubs list endpoint.
 *
 * @property clubIds List of club identifiers.
 */
data class ClubsListResponse(
    @JsonKey("tms") val clubIds: List<String>
)
