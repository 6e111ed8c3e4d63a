/*
 * Holds one stage entry read from JSON, with Gson mapping the short keys onto named fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only newsId and title are non-null; the image, date, link and label may be absent.
 */
data class BaseStageData(
        @field:SerializedName("i")
        val newsId: String,
        @field:SerializedName("ti")
        val title: String,
        @field:SerializedName("ci")
        val imageURL: String?,
        @field:SerializedName("dt")
        val date: String?,
        @field:SerializedName("url")
        val url: String?,
        @field:SerializedName("lb")
        val externalLinkLabel: String?)
