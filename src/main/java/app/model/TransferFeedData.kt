package app.model

import com.google.gson.annotations.SerializedName

/**
 * Each field binds to the short JSON key named in its SerializedName.
 */
class TransferFeedData(
    @SerializedName("u") val userId: String?,
    @SerializedName("unm") val userName: String?,
    @SerializedName("dt") val eventDate: String?,
    @SerializedName("trp") val transferPrice: Long?,
    @SerializedName("t") val transferType: Int? = null,
    var shouldAnimate: Boolean? = false
)
