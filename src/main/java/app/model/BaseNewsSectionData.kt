package app.model

import app.annotations.JsonKey

/**
 * leagueId and title are non-null, but newsItems may be null.
 */
data class BaseNewsSectionData(
    @JsonKey("i")
    val leagueId: String,

    @JsonKey(value = "ti")
    val title: String,

    @JsonKey(value = "it")
    val newsItems: List<NewsItemData>?
)
