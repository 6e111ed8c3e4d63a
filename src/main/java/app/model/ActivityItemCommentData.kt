package app.model

import app.annotations.JsonKey

/**
 * commentId alone carries no JsonKey and defaults to null when omitted.
 */
data class ActivityItemCommentData(

    @JsonKey("dt")
    val date: String?,

    @JsonKey("ui")
    val userId: String?,

    @JsonKey("unm")
    val userName: String?,

    @JsonKey("uurl")
    val userProfileUrl: String?,

    @JsonKey("comm")
    var comment: String?,

    var commentId: String? = null
)
