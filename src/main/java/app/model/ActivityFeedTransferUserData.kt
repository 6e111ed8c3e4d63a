/*
 * Carries a user id and name parsed from short JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ActivityFeedTransferUserData(
    @SerializedName("i")
    val userId: String,
    @SerializedName("n")
    val userName: String
)
