/*
 * Maps each balance display state to an integer status code.
 */
package app.league

enum class BalanceStatus(val status: Int) {
    CHECKMARK_POSITIVE_BALANCE(1),
    EXCLAMATION_MARK_POSITIVE_BALANCE(2),
    EXCLAMATION_MARK_NEGATIVE_BALANCE(3)
}
