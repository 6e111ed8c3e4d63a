/*
 * Describes one entry of a league activity feed, read from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * feedType is a non-null Int, and the "data" key holds a nested ActivityFeedItemData object.
 */
data class LeagueActivityItemData(
    @SerializedName("i") val id: String?,
    @SerializedName("t") val feedType: Int,
    @SerializedName("coc") val countComments: Int?,
    @SerializedName("data") val contentData: ActivityFeedItemData,
    @SerializedName("dt") val date: String?
)
