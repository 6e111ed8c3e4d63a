/*
 * Describes one match between two clubs, as parsed by Gson from short JSON keys: both club ids,
 * each side's goals, the match day number, date string, status code and a current-day flag.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also gives a no-argument constructor and any absent
 * key stays null; only the title is a var and can be set after parsing.
 */
data class MatchDaySummary(
    @SerializedName("t1")
    val clubOneId: String? = null,
    @SerializedName("t2")
    val clubTwoId: String? = null,
    @SerializedName("t1g")
    val clubOneGoals: Int? = null,
    @SerializedName("t2g")
    val clubTwoGoals: Int? = null,
    @SerializedName("day")
    val matchDayNumber: Int? = null,
    @SerializedName("md")
    val matchTimeDate: String? = null,
    @SerializedName("cur")
    val isCurrent: Boolean? = null,
    @SerializedName("mdst")
    val matchStatus: Int? = null,
    @SerializedName("mdln")
    var currentMatchDayTitle: String? = null
)
