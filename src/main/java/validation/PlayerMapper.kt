package validation

import app.activity2.validateBid

object PlayerMapper {
    /** A bid is valid from 90% of the market value on (the market's bid rule). */
    @JvmStatic
    fun isValidOffer(marketValue: String?, offer: String?): Boolean =
        validateBid(null, offer ?: "", marketValue?.toLongOrNull(), null, arrayListOf(), 0, 0, 0, true, null, null).first
}
