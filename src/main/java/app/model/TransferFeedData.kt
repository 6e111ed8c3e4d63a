package app.model

import app.annotations.JsonKey

/**
 * Each field binds to the short JSON key named in its JsonKey.
 */
class TransferFeedData(
    @JsonKey("u") val userId: String?,
    @JsonKey("unm") val userName: String?,
    @JsonKey("dt") val eventDate: String?,
    @JsonKey("trp") val transferPrice: Long?,
    @JsonKey("t") val transferType: Int? = null,
    var shouldAnimate: Boolean? = false
)
