/*
 * Describes one match between two team ids; every field defaults to null, and goals, status and
 * live time are vars so they can change after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ClubMatch(
    @SerializedName("dt")
    val matchDate: String? = null,
    @SerializedName("mi")
    val matchId: String? = null,
    @SerializedName("t1")
    val firstTeamId: String? = null,
    @SerializedName("t2")
    val secondTeamId: String? = null,
    @SerializedName("t1g")
    var firstTeamGoals: Int? = null,
    @SerializedName("t2g")
    var secondTeamGoals: Int? = null,
    @SerializedName("st")
    var matchStatus: Int? = null,
    @SerializedName("mtd")
    var matchLiveTimeFormatted: String? = null
)
