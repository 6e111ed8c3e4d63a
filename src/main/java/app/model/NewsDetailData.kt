package app.model

import app.annotations.JsonKey

/**
 * Only description, date and imageSources accept null; every other property needs a non-null value
 * at construction.
 */
data class NewsDetailData(
                        @JsonKey("i") val newsId: String,
                        @JsonKey("ti") val title: String,
                        @JsonKey("t") val type: Int,
                        @JsonKey("ci") val imageURL: String,
                        @JsonKey("rl") val headLine: String,
                        @JsonKey("d") val description: String?,
                        @JsonKey("dt") val date: String?,
                        @JsonKey("cnt") val content: String,
                        @JsonKey("ims")  val imageSources: String?)
