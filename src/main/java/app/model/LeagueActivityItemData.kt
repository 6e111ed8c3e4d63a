package app.model

import app.annotations.JsonKey

/**
 * feedType and contentData are required; date stays an unparsed String and may be null.
 */
data class LeagueActivityItemData(
    @JsonKey("i") val id: String?,
    @JsonKey("t") val feedType: Int,
    @JsonKey("coc") val countComments: Int?,
    @JsonKey("data") val contentData: ActivityFeedItemData,
    @JsonKey("dt") val date: String?
)
