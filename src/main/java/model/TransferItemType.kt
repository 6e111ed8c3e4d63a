package model

/**
 * Kinds of items listed on the transfer market; a PlayerOnTransfer is a PLAYER unless told otherwise.
 */
enum class TransferItemType(val type: Int) {
    PLAYER(0)
}
