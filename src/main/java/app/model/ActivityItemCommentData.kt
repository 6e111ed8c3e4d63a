package app.model

import com.google.gson.annotations.SerializedName

/**
 * commentId alone carries no SerializedName and defaults to null when omitted.
 */
data class ActivityItemCommentData(

    @SerializedName("dt")
    val date: String?,

    @SerializedName("ui")
    val userId: String?,

    @SerializedName("unm")
    val userName: String?,

    @SerializedName("uurl")
    val userProfileUrl: String?,

    @SerializedName("comm")
    var comment: String?,

    var commentId: String? = null
)
