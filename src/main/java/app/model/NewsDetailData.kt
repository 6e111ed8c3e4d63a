/*
 * Holds the detail of one news article as Gson reads it, where each short JSON key in
 * @SerializedName is mapped onto the readable property name next to it.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only description, date and imageSources are declared nullable, and imageSources is a single
 * String rather than a list.
 */
data class NewsDetailData(
                        @SerializedName("i") val newsId: String,
                        @SerializedName("ti") val title: String,
                        @SerializedName("t") val type: Int,
                        @SerializedName("ci") val imageURL: String,
                        @SerializedName("rl") val headLine: String,
                        @SerializedName("d") val description: String?,
                        @SerializedName("dt") val date: String?,
                        @SerializedName("cnt") val content: String,
                        @SerializedName("ims")  val imageSources: String?)
