package api.response

import app.model.ChallengeTopManager
import app.annotations.c_2

/**
 * Every field is nullable, so callers must handle any value being absent from the payload.
 */
data class TopRankingManagersResponse(
    @field:c_2("tom")
    val rankedManagers: ArrayList<ChallengeTopManager>?,
    @field:c_2("mid")
    val emptyStateManagers: ArrayList<String>?,
    @field:c_2("uc")
    val totalManagersCount: Int?,
    @field:c_2("day")
    val currentMatchDayNumber: Int?,
    @field:c_2("ia")
    val isFirstMatchOfTheMatchDayAnalyzed: Boolean?
)
