package api.response

import app.annotations.JsonKey
import app.model.LeagueActivityItemData as LeagueActivityItem

/**
 * Unlike the other responses, the feed is declared non-null, with no null fallback.
 */
data class LeagueActivitiesResponse(
    @JsonKey("af")
    val activitiesFeed : ArrayList<LeagueActivityItem>
)
