/*
 * Pairs a player ID with a price under the keys pi and prc.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SetTargetPriceRequest(
    //SerializedNames..
    /**
     * Player Id
     */
    @SerializedName("pi") var playerId: String?,
    /**
     * Player Price
     */
    @SerializedName("prc") var price: Double?
)
