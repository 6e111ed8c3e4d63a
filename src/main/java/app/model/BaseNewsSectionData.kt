/*
 * Gson reads a news section from short JSON keys; its item list may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BaseNewsSectionData(
    @SerializedName("i")
    val leagueId: String,

    @SerializedName(value = "ti")
    val title: String,

    @SerializedName(value = "it")
    val newsItems: List<NewsItemData>?
)
