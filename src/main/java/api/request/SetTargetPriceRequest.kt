package api.request

import app.annotations.c_2

/**
 * Both playerId and price may be null; price is a Double.
 */
data class SetTargetPriceRequest(
    //JsonKeys..
    /**
     * Player Id
     */
    @c_2("pi") var playerId: String?,
    /**
     * Player Price
     */
    @c_2("prc") var price: Double?
)
