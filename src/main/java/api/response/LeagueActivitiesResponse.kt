/*
 * Wraps the league activity feed that Gson reads from the key "af".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.LeagueActivityItemData as LeagueActivityItem

/**
 * Unlike the other responses here, the feed list is declared non-nullable.
 */
data class LeagueActivitiesResponse(
    @SerializedName("af")
    val activitiesFeed : ArrayList<LeagueActivityItem>
)
