package app.model

import app.annotations.JsonKey

/**
 * Each field maps to the short JSON key in its annotation. Only headLine, date, url and linkLabel
 * may be null.
 */
data class NewsItemData(
        @field:JsonKey("i")
        val newsId: String,
        @field:JsonKey("ti")
        val title: String,
        @field:JsonKey("t")
        val type: Int,
        @field:JsonKey("ci")
        val imageURL: String,
        @field:JsonKey("rl")
        val headLine: String?,
        @field:JsonKey("d")
        val description: String,
        @field:JsonKey("dt")
        val date: String?,
        @field:JsonKey("url")
        val url: String?,
        @field:JsonKey("lb")
        val linkLabel: String?)
