/*
 * Wraps the list of competitions that Gson reads from the JSON array under "it".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.CompetitionData

data class AllCompetitionsResponse(
    @SerializedName("it")
    internal val competitions: ArrayList<CompetitionData>)
