package app.model

import com.google.gson.annotations.SerializedName

/**
 * day and points are non-null without defaults, so both must be supplied.
 */
data class ChallengeMatchDay(
        @SerializedName("day")
        val day: Int,
        @SerializedName("mdsn") // match day short name
        var dayTitle: String?,
        @SerializedName("mdln") // match day long name
        var dayTitleLong: String?,
        @SerializedName("p")
        val points: Int,
        @SerializedName("t")
        val status: Int?
)
