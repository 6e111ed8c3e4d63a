/*
 * Holds a recommended challenge parsed from JSON with its id, organizer image, background URL and
 * start date, all nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RecommendedChallengeData(
    @SerializedName("ch")
    val challengeId: String?,
    @SerializedName("fo")
    val organizerImageUrl: String?,
    @SerializedName("fb")
    val backgroundUrl: String?,
    @SerializedName("lis")
    val startDate: String?
)
