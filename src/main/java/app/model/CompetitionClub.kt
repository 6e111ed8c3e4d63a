package app.model

import com.google.gson.annotations.SerializedName

/**
 * represents a team in a competition
 */
data class CompetitionClub(
    @SerializedName("i")
    var teamId: String?,
    @SerializedName("n")
    val teamName: String?,
    @SerializedName("p")
    var kickbaseMatchDayPoints: Long?
)
