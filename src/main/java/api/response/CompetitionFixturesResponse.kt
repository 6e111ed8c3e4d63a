/*
 * Holds a Gson-parsed fixture list for a competition: the current match day number and the match
 * days themselves.
 */
package api.response

import app.model.CompetitionFixtureMatchDay as CompetitionMatchDay
import com.google.gson.annotations.SerializedName

data class CompetitionFixturesResponse(
    @SerializedName("day")
    val currentMatchDay: Int?,
    @SerializedName("it")
    val competitionFixtureMatchDays: List<CompetitionMatchDay>?
)
