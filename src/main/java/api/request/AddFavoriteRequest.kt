package api.request

import app.annotations.JsonKey

/**
 * The body carries only the user id, and it may be null.
 */
data class AddFavoriteRequest(
        @JsonKey("ui")
        var userId: String?)
