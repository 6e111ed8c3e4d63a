package api.response

import app.annotations.JsonKey
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem

/**
 * Expiration, price and the user's own offer are nullable, while market value, the three flags and
 * the offer list are non-null and need no null check.
 */
data class PlayerTransfersResponse(
    @JsonKey("n")
    val name: String?,
    @JsonKey("oui")
    val ownerId: String?,
    @JsonKey("onm")
    val ownerName: String?,
    @JsonKey("iposl")
    val playerOnScoutList: Boolean,
    @JsonKey("iotm")
    val playerOnTransferMarket: Boolean,
    @JsonKey("exs")
    val expirationDate: Long?,
    @JsonKey("mv")
    val marketValue: Long,
    @JsonKey("uop")
    val userOfferPrice: Long?,
    @JsonKey("uoid")
    val userOfferId: String?,
    @JsonKey("prc")
    val price: Long?,
    @JsonKey("ipl")
    val isPlayerLinedUp: Boolean,
    @JsonKey("ofs")
    val offers: List<PlayerProfileOfferItem>
)
