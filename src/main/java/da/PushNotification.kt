package da

import app.annotations.JsonKey

/**
 * Built from JSON using the short keys in each JsonKey. pushType is the only non-null field, so
 * every other key may be absent.
 */
data class PushNotification(
    @field:JsonKey("dpl")
    val deepLink: String?,
    @field:JsonKey("t")
    val pushType: Int,
    @field:JsonKey("p")
    val playerId: String?,
    @field:JsonKey("uid")
    val userId: String?,
    @field:JsonKey("pn")
    val playerName: String?,
    @field:JsonKey("o")
    val offerPrice: String?,
    @field:JsonKey("s")
    val senderId: String?,
    @field:JsonKey("m")
    val myComment: String?,
    @field:JsonKey("ofc")
    val offersCount: Int?,
    @field:JsonKey("st")
    val playerStatus: Int?
)
