/*
 * Lists the two history spans a chart can show, each mapped to its length in days.
 */
package syrelor

enum class MarketValueSpan(val days: Int) {
    THREE_MONTHS(92),
    ONE_YEAR(365)
}
