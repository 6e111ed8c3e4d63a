/*
 * Holds one user's entry in an activity feed, filled by Gson from short JSON keys; every field is
 * nullable, so a missing key leaves that field null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ActivityFeedUser(
    @SerializedName("i")
    val userId: String?,
    @SerializedName("n")
    val userName: String?,
    @SerializedName("pl")
    val placement: Int?,
    @SerializedName("p")
    val points: Int?
) {
    /**
     * Prints all four fields, and any missing value appears as null.
     */
    override fun toString(): String {
        return "ActivityFeedMatchDayUserData(userId=$userId, userName=$userName, placement=$placement, points=$points)"
    }
}
