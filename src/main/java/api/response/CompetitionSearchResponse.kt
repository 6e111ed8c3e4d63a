/*
 * Wraps the competition search results that Gson reads from the JSON key "it".
 */
package api.response

import app.model.CompetitionSearchResult
import com.google.gson.annotations.SerializedName

data class CompetitionSearchResponse(
    @SerializedName("it")
    val results: ArrayList<CompetitionSearchResult>
)
