/*
 * Holds a player's transfer state as read by Gson: owner, scout-list and market flags, market
 * value, the user's own offer and all offers.
 */
package api.response

import com.google.gson.annotations.SerializedName
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem

/**
 * Missing exs, uop, uoid or prc keys stay null, and a missing ofs key can leave offers null, since
 * Gson skips Kotlin null checks.
 */
data class PlayerTransfersResponse(
    @SerializedName("n")
    val name: String?,
    @SerializedName("oui")
    val ownerId: String?,
    @SerializedName("onm")
    val ownerName: String?,
    @SerializedName("iposl")
    val playerOnScoutList: Boolean,
    @SerializedName("iotm")
    val playerOnTransferMarket: Boolean,
    @SerializedName("exs")
    val expirationDate: Long?,
    @SerializedName("mv")
    val marketValue: Long,
    @SerializedName("uop")
    val userOfferPrice: Long?,
    @SerializedName("uoid")
    val userOfferId: String?,
    @SerializedName("prc")
    val price: Long?,
    @SerializedName("ipl")
    val isPlayerLinedUp: Boolean,
    @SerializedName("ofs")
    val offers: List<PlayerProfileOfferItem>
)
