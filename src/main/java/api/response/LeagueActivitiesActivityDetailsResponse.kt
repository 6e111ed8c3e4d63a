/*
 * Gson reads an activity details reply from short JSON keys.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.ActivityFeedItemDetailsData

/**
 * Because type is a non-null Int, a reply without t leaves it 0.
 */
data class LeagueActivitiesActivityDetailsResponse(

    @SerializedName("data")
    val data: ActivityFeedItemDetailsData?,

    @SerializedName("t")
    val type: Int,

    @SerializedName("dt")
    val dateTime: String?
)
