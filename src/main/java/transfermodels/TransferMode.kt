package transfermodels

/** Which list the transfers page shows: the market's players to bid on, or the user's own players on the market. */
enum class TransferMode { BUY, SELL }
