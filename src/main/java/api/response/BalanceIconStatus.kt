/*
 * Pairs each balance icon variant with an integer status value.
 */
package api.response

enum class BalanceIconStatus(val status: Int) {
    NOT_SHOW_ICON_PAST_MATCH(0),
    CHECK_MARK_POSITIVE_BALANCE(1),
    EXCLAMATION_MARK_POSITIVE_BALANCE(2),
    EXCLAMATION_MARK_NEGATIVE_BALANCE(3)
}
