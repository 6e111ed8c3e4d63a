package transfermodels

/** One of the user's players sold on the market: his last name, the price and the buyer. */
class TransferSoldInfo(val playerLastName: String?, val price: Long?, val buyerName: String?)
