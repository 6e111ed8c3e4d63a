/*
 * Lists transfer order states, each carrying a fixed integer status code.
 */
package app.model

enum class TransferOrderStatus(val status: Int) {
    DRAFT(0),
    BUY(1),
    SALE(2),
    RETURN(3),
    RESET(4)
}
