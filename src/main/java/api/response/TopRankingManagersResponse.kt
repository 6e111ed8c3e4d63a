/*
 * Gson model of a top-managers ranking reply. Each property is read from the short JSON key in its
 * annotation and stays null when that key is absent.
 */
package api.response

import app.model.ChallengeTopManager
import com.google.gson.annotations.SerializedName

data class TopRankingManagersResponse(
    @field:SerializedName("tom")
    val rankedManagers: ArrayList<ChallengeTopManager>?,
    @field:SerializedName("mid")
    val emptyStateManagers: ArrayList<String>?,
    @field:SerializedName("uc")
    val totalManagersCount: Int?,
    @field:SerializedName("day")
    val currentMatchDayNumber: Int?,
    @field:SerializedName("ia")
    val isFirstMatchOfTheMatchDayAnalyzed: Boolean?
)
