/*
 * Maps buy, sell and bid offer kinds to integer options 0 to 2.
 */
package app.schedule

enum class OfferType(val option: Int) {
    BUY(0),
    SELL(1),
    BIDS(2)
}
