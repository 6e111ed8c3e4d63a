/*
 * Statistics sort options, matching SortCriterion's 0–3 and adding PERFORMANCE at 4.
 */
package app.enums

@Suppress("MagicNumber")
enum class StatisticsSortCriterion(val position: Int) {
    SEVEN_DAYS(0),
    TWENTY_FOUR_HOURS(1),
    MARKET_VALUE(2),
    POINTS(3),
    PERFORMANCE(4),
}
