/*
 * Describes one news item decoded from JSON, with Gson mapping abbreviated keys onto readable
 * properties.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Here imageURL and description are non-null and type is an int, while headLine, date, url and
 * linkLabel may be missing; Gson sets fields reflectively, so absent keys can still leave non-null
 * properties null.
 */
data class NewsItemData(
        @field:SerializedName("i")
        val newsId: String,
        @field:SerializedName("ti")
        val title: String,
        @field:SerializedName("t")
        val type: Int,
        @field:SerializedName("ci")
        val imageURL: String,
        @field:SerializedName("rl")
        val headLine: String?,
        @field:SerializedName("d")
        val description: String,
        @field:SerializedName("dt")
        val date: String?,
        @field:SerializedName("url")
        val url: String?,
        @field:SerializedName("lb")
        val linkLabel: String?)
