package app.model

import app.annotations.JsonKey

/**
 * Uses the same JSON keys as NewsItemData but has no type or description, and imageURL may be
 * null.
 */
data class BaseStageData(
        @field:JsonKey("i")
        val newsId: String,
        @field:JsonKey("ti")
        val title: String,
        @field:JsonKey("ci")
        val imageURL: String?,
        @field:JsonKey("dt")
        val date: String?,
        @field:JsonKey("url")
        val url: String?,
        @field:JsonKey("lb")
        val externalLinkLabel: String?)
