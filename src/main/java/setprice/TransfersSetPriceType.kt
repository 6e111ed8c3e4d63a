package setprice

/** What the set-price screen does with the amount: bid on a listed player, or list one of the user's own. */
enum class TransfersSetPriceType { BUY, BUY_CHANGE_PRICE, SELL, SELL_CHANGE_PRICE }
