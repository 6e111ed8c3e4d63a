package api.response

import app.model.CompetitionSearchResult
import app.annotations.c_2

/**
 * results is declared non-null, unlike the list fields in the other responses.
 */
data class CompetitionSearchResponse(
    @c_2("it")
    val results: ArrayList<CompetitionSearchResult>
)
