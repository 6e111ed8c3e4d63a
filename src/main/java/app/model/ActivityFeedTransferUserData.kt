package app.model

import app.annotations.JsonKey

/**
 * Both fields are non-null and have no defaults, so each is required.
 */
data class ActivityFeedTransferUserData(
    @JsonKey("i")
    val userId: String,
    @JsonKey("n")
    val userName: String
)
